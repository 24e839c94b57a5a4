/*
 * Calls StartActivityUtilsImpl.goDetail directly and checks the ARouter Postcard it returns, by
 * path and extras, without navigating. Signing in writes is_login, accesstoken and user_mobile
 * into SpHelper; the signed-out test writes nothing there itself.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.login.utils.StartActivityUtilsImpl;
import com.norberex.basecore.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login service provider: where an action of a push, banner or link leads, signed in or not. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private final StartActivityUtilsImpl service = new StartActivityUtilsImpl();

    private static void signIn(String mobile) {
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", "token-9");
        SpHelper.getInstance().put("user_mobile", mobile);
    }

    @Test
    public void signedInLinkCarriesTheToken() {
        signIn("13900000009");
        // Action "85" with a link on the API base URL: "act?id=3" comes back as
        // "act?id=3&token=token-9", the token joined with "&" after the existing query.
        Postcard web = service.goDetail("85", "", ApiClient.getBaseUrl() + "act?id=3");
        assertEquals("/reuse/WVJBWebViewActivity", web.getPath());
        assertEquals(ApiClient.getBaseUrl() + "act?id=3&token=token-9", web.getExtras().getString("common_web_url"));
    }

    @Test
    public void signedInLinkToAnotherSiteGoesWithoutTheToken() {
        signIn("13900000009");
        // The same action with a link outside the base URL passes through unchanged.
        Postcard web = service.goDetail("85", "", "https://other.example/act?id=3");
        assertEquals("/reuse/WVJBWebViewActivity", web.getPath());
        assertEquals("https://other.example/act?id=3", web.getExtras().getString("common_web_url"));
    }

    @Test
    public void signedOutActionsLeadToSignIn() {
        // Signed out, actions "85" and "0" both go to PerLoginActivity, while a null action goes
        // to MainActivity.
        assertEquals("/login/PerLoginActivity", service.goDetail("85", "", "https://bbs.example/act").getPath());
        assertEquals("/login/PerLoginActivity", service.goDetail("0", "", "7").getPath());
        assertEquals("/login/MainActivity", service.goDetail(null, "", "").getPath());
    }

    @Test
    public void postingNeedsABoundPhone() {
        // An empty mobile number makes goDetail return null for action "65" instead of a Postcard.
        signIn("");
        assertNull(service.goDetail("65", "", ""));
        signIn("13900000009");
        assertEquals("/edit/EditSelectorActivity", service.goDetail("65", "", "").getPath());
    }
}
