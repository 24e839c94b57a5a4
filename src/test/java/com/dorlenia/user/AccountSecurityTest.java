/*
 * Drives the account security screen and the password check screen against a stub API server and
 * its account service, both started once per class and shared by every test. signIn points the app
 * at the stub, stores the token and phone in shared preferences and registers the token with the
 * account service, so it runs before any screen is built. Each test seeds the stub's maps or data,
 * acts through clicks or onActivityResult, polls with waitFor, and then checks both the screen's
 * fields and what the stub recorded.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorlenia.user.activity.AccountSecurityActivity;
import com.dorlenia.user.activity.BindPhoneNumberActivity;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;

import com.google.gson.JsonObject;
import com.norberex.basecore.util.Md5Utils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import cn.dradaria.accounts.stub.AccountServer;
import stubserver.ApiServer;
import stubserver.LoginEndpoints;

/** Accounts and security: the bound third-party accounts from the account service, unbinding one, the password check. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    static ApiServer server;
    static AccountServer account;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // The account service stub is taken from the same server, so its maps (tokens, bindings,
        // passwords, sent codes, requests) are shared state across all tests in the class.
        account = LoginEndpoints.accountOf(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and then draining the main looper each time, so it
     * gives up after about 4 seconds. It returns quietly on timeout, so the assertions after it
     * decide pass or fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void signIn(String phone, String token) {
        // Set before any screen is built, so the app's base address is the stub server's.
        System.setProperty("bbs.api.base", server.baseUrl());
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        // Preferences are initialised only when they are not already, since several tests in one
        // run share them.
        if (!SpHelper.isInitialized()) SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().put("accesstoken", token);
        SpHelper.getInstance().put("user_mobile", phone);
        // Registers the token with the account service stub under the phone number, so requests
        // made with that token resolve to this user.
        account.tokens.put(token, phone);
    }

    @Test
    public void boundWeiboIsShownAndUnbindingDropsIt() throws Exception {
        signIn("13900000041", "sec-token-41");
        // The binding key starts with 1, the same number the screen later keeps in pendingPlatform
        // for this row.
        account.thirdBindings.put("1:weibo-41", "13900000041");
        // This flag is set before the screen is built.
        SpHelper.getInstance().put("key_show_weibo_login", "1");
        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> screen.thirdPartyMap != null && screen.thirdPartyMap.containsKey("SINA"));
        assertEquals(ResourceUtils.getString(R.string.bound), weiboText(screen));

        // a tap on the bound Weibo asks for the password; the check screen answers with it
        screen.findViewById(R.id.weibo_item).performClick();
        // Tapping a bound row only records which platform is waiting; the unbinding itself waits
        // for the password.
        assertEquals(1, screen.pendingPlatform);
        // Feeds the screen result code 5 with the password extra, the same code and extra that the
        // password screen returns in theRightPasswordGoesBackToTheCaller.
        screen.onActivityResult(5, 5, new Intent().putExtra("key_account_password", "pw"));
        waitFor(() -> !screen.thirdPartyMap.containsKey("SINA"));

        assertFalse(account.thirdBindings.containsKey("1:weibo-41"));
        assertFalse(screen.thirdPartyMap.containsKey("SINA"));
        assertEquals(ResourceUtils.getString(R.string.unbound), weiboText(screen));
    }

    @Test
    public void theAppsOwnTokenListsTheDatasLinkedAccounts() throws Exception {
        // the token that the app's sign-in gave user 1, which the account service did not hand out itself
        signIn("13800000001", "token-1");
        // signIn registered this token with the account service; removing it leaves only the app's
        // own token. The QQ binding below must then come from the server's data.
        account.tokens.remove("token-1");
        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> screen.thirdPartyMap != null);
        assertTrue(screen.thirdPartyMap.containsKey("QQ"));
        assertEquals(ResourceUtils.getString(R.string.bound),
                ((com.dorlenia.common.widget.TextIconLayout) screen.findViewById(R.id.qq_item)).getRight_txt());
    }

    static String weiboText(AccountSecurityActivity screen) {
        return ((com.dorlenia.common.widget.TextIconLayout) screen.findViewById(R.id.weibo_item)).getRight_txt();
    }

    @Test
    public void theRightPasswordGoesBackToTheCaller() throws Exception {
        signIn("13900000042", "sec-token-42");
        account.passwords.put("13900000042", "secret-42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNumberActivity.class)
                .putExtra("key_check_password_type", 2);
        BindPhoneNumberActivity screen = Robolectric.buildActivity(BindPhoneNumberActivity.class, intent).setup().get();
        EditText password = screen.findViewById(R.id.et_password);
        password.setText("wrong");
        screen.findViewById(R.id.tv_sub_text).performClick();
        // Waits until the wrong password has actually reached /account/login, so the next wait
        // measures the answer and not an unsent request.
        waitFor(() -> account.requests.stream().anyMatch(r -> r.getKey().equals("/account/login")));
        // With a wrong password this wait is expected to run out its full 4 seconds, and the
        // screen must still be open afterwards.
        waitFor(screen::isFinishing);
        assertFalse(screen.isFinishing());

        password.setText("secret-42");
        screen.findViewById(R.id.tv_sub_text).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        // Code 5 with the entered password as key_account_password is what a caller such as the
        // security screen receives.
        assertEquals(5, shadow.getResultCode());
        assertNotNull(shadow.getResultIntent());
        assertEquals("secret-42", shadow.getResultIntent().getStringExtra("key_account_password"));
    }

    @Test
    public void linkingAnotherPhoneChecksThePasswordThenTheNewNumbersCode() throws Exception {
        signIn("13800000001", "token-1");
        JsonObject admin = server.data().getAsJsonObject("users").getAsJsonObject("1");
        // Stores the MD5 of "pw-1" as user 1's password in the live server data, so typing "pw-1"
        // on the screen passes the check. The change stays in the shared data for the rest of the
        // class.
        admin.addProperty("password", Md5Utils.md5("pw-1"));
        BindPhoneNumberActivity screen = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText("pw-1");
        screen.findViewById(R.id.tv_sub_text).performClick();
        // The code field becoming visible marks that the password step passed and the screen moved
        // to the new-number step.
        waitFor(() -> screen.findViewById(R.id.et_code).getVisibility() == android.view.View.VISIBLE);

        ((EditText) screen.findViewById(R.id.et_account)).setText("13800000099");
        screen.findViewById(R.id.tv_get_code).performClick();
        // The stub keeps each code it sends under the phone number, so the test reads the real
        // code back instead of guessing it.
        waitFor(() -> account.sentCodes.containsKey("13800000099"));
        ((EditText) screen.findViewById(R.id.et_code)).setText(account.sentCodes.get("13800000099"));
        screen.findViewById(R.id.tv_sub_text).performClick();
        // Success is read from the server data: user 1's mobile field now holds the new number.
        waitFor(() -> admin.has("mobile") && "13800000099".equals(admin.get("mobile").getAsString()));
        assertEquals("13800000099", admin.get("mobile").getAsString());
    }
}
