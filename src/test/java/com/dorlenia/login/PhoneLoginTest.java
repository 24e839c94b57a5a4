/*
 * Exercises the phone sign-in screen end to end against a local HTTP server started once for the
 * class. The account service object obtained from that server records the codes it sends and the
 * path of each request. The tests read it to learn a code and to tell whether a call went out at
 * all. Waiting goes through SignInServer.waitFor, which idles the main looper between polls so
 * that callbacks posted there run before the asserts.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.dialog.CustomViewDialog;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.login.activity.LoadingActivity;
import com.dorlenia.login.activity.PhoneLoginActivity;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.SpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.accounts.stub.AccountServer;
import cn.dradaria.bbs.activity.SplashActivity;
import stubserver.ApiServer;
import stubserver.LoginEndpoints;

/** Phone sign-in with a verification code: the code goes out, the account service signs in, the app keeps the session; the third-party icons the app is served, and QQ without a client. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    static ApiServer server;
    static AccountServer account;

    @BeforeClass
    public static void startServer() throws Exception {
        // Seeds the server from stubs/server/data.json. Later asserts look up forum users in that
        // data.
        server = ApiServer.start("stubs/server/data.json", 0);
        // The returned account service exposes sentCodes and requests, the records the tests
        // inspect.
        account = LoginEndpoints.accountOf(server);
        // Set here, before any test builds a screen, so the app's requests go to this server's
        // address.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static PhoneLoginActivity open() {
        // setup runs create, start and resume, so the view bindings are populated when this
        // returns.
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void signInWithTheCodeSent() throws Exception {
        PhoneLoginActivity screen = open();
        screen.loginBinding.etPhone.setText("13900000021");
        screen.loginBinding.tvGetCode.performClick();
        // Sending the code is asynchronous. waitFor gives up silently after about four seconds
        // (200 polls of 20 ms), so the assert that follows is the real check.
        SignInServer.waitFor(() -> account.sentCodes.containsKey("13900000021"));
        // Once a code has been sent, the get-code control is no longer clickable.
        assertFalse(screen.loginBinding.tvGetCode.isClickable());

        // Enters exactly the code the account service recorded for this number.
        screen.loginBinding.etVerifyCode.setText(account.sentCodes.get("13900000021"));
        screen.loginBinding.cbAgreement.setChecked(true);
        // The button is enabled once phone, code and agreement are all set.
        assertTrue(screen.loginBinding.btnLogin.isEnabled());
        screen.loginBinding.btnLogin.performClick();
        SignInServer.waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, (int) SpHelper.getInstance().getInt("is_login", 0));
        // The forum user is found by its account field, which holds the phone number that signed
        // in.
        JsonObject user = SignInServer.userOf(server, "13900000021");
        assertEquals(user.get("token").getAsString(), SpHelper.getInstance().getString("accesstoken", ""));
        assertEquals(1, (int) SpHelper.getInstance().getInt("user_login_type", 0));
    }

    @Test
    public void nothingIsSentBeforeTheAgreementIsAccepted() throws Exception {
        PhoneLoginActivity screen = open();
        screen.loginBinding.etPhone.setText("13900000022");
        screen.loginBinding.etVerifyCode.setText("123456");
        // Comparing the request count before and after shows whether the tap sent anything.
        int before = account.requests.size();
        screen.loginBinding.btnLogin.performClick();
        // A fixed pause followed by an idle gives any background call time to land and its answer
        // time to run. With the agreement unchecked, no request is expected.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, account.requests.size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheScreenSignedOut() throws Exception {
        PhoneLoginActivity screen = open();
        screen.loginBinding.etPhone.setText("13900000023");
        screen.loginBinding.tvGetCode.performClick();
        SignInServer.waitFor(() -> account.sentCodes.containsKey("13900000023"));
        // "000000x" cannot match the sent code, so the request reaches the service and is refused
        // there.
        screen.loginBinding.etVerifyCode.setText("000000x");
        screen.loginBinding.cbAgreement.setChecked(true);
        int before = account.requests.size();
        screen.loginBinding.btnLogin.performClick();
        // Waits for the login request itself, then pauses and idles so the answer is handled on
        // the main looper before the checks.
        SignInServer.waitFor(() -> account.requests.size() > before);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The last recorded path is the phone-code login, so the refusal came back from the
        // service after the call was made.
        assertEquals("/account/phone/login", account.requests.get(account.requests.size() - 1).getKey());
        assertFalse(screen.isFinishing());
        assertEquals(0, (int) SpHelper.getInstance().getInt("is_login", 0));
    }

    @Test
    public void theServedServicesShowAndQqWithoutAClientEndsAsCancelled() throws Exception {
        // the launcher, agreed to: the app sets its SDKs going and stores the sign-in switches it is served
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        ((CustomViewDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        // The Weibo switch appearing in preferences shows that the served switches were stored.
        // Only then is the login screen opened, which is why its icons can be checked.
        SignInServer.waitFor(() -> SpHelper.getInstance().contains("key_show_weibo_login"));

        PhoneLoginActivity screen = open();
        assertEquals(View.VISIBLE, screen.thirdPartyBinding.ivWechat.getVisibility());
        assertEquals(View.VISIBLE, screen.thirdPartyBinding.ivWeibo.getVisibility());
        screen.loginBinding.cbAgreement.setChecked(true);
        screen.thirdPartyBinding.ivQq.performClick();
        // The QQ tap only starts the loading screen. The QQ attempt itself runs there.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the loading screen receives the extras the login
        // screen put on it.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, next).setup().get();
        assertTrue(loading.isFinishing());
        // Idling lets the toast that was posted to the main looper appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Sign-in cancelled", toast.getText().toString());
        assertEquals(0, (int) SpHelper.getInstance().getInt("is_login", 0));
    }

    @Test
    public void backFromTheCodeFormShowsTheQuickSignInAgain() {
        // Login type 1 makes the screen open in its quick sign-in layout. The finally block
        // removes the key so later tests do not see it.
        SpHelper.getInstance().put("user_login_type", 1);
        try {
            PhoneLoginActivity screen = open();
            assertEquals(View.VISIBLE, screen.quickLoginBinding.layoutQuickLogin.getVisibility());
            // The phone-login icon hides the quick layout, and the back arrow brings it back.
            screen.thirdPartyBinding.ivPhoneLogin.performClick();
            assertEquals(View.GONE, screen.quickLoginBinding.layoutQuickLogin.getVisibility());
            screen.findViewById(R.id.iv_back).performClick();
            assertEquals(View.VISIBLE, screen.quickLoginBinding.layoutQuickLogin.getVisibility());
        } finally {
            SpHelper.getInstance().remove("user_login_type");
        }
    }

    /** Taps the dial code in the country list that is showing. */
    static void chooseCountry(String code) {
        // The country list must be the latest dialog shown, or this cast throws.
        MyCountryListDialog dialog = (MyCountryListDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.my_country_rv);
        // A 200000-pixel exact height lets the RecyclerView bind every row as a child at once. At
        // a screen-sized height only the visible rows would exist, and a dial code further down
        // could not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        // Each row whose code matches is clicked. With no match nothing is clicked, and the
        // caller's assert on the shown code fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (code.equals(((TextView) item.findViewById(R.id.item_country_num)).getText().toString())) {
                item.performClick();
            }
        }
    }

    @Test
    public void aForeignNumberSignsInWithItsPassword() throws Exception {
        PhoneLoginActivity screen = open();
        // The right-hand action is tapped first. This test then fills a password rather than a
        // verification code.
        screen.findViewById(R.id.tv_right_action).performClick();
        screen.loginBinding.tvCountryCode.performClick();
        chooseCountry("+852");
        assertEquals("+852", screen.loginBinding.tvCountryCode.getText().toString());

        screen.loginBinding.etPhone.setText("91234567");
        screen.loginBinding.etPassword.setText("secret88");
        screen.loginBinding.cbAgreement.setChecked(true);
        int before = account.requests.size();
        screen.loginBinding.btnLogin.performClick();
        SignInServer.waitFor(() -> account.requests.size() > before);
        assertTrue(account.requests.size() > before);
        // /account/login is a different path from the /account/phone/login used for code sign-in.
        assertEquals("/account/login", account.requests.get(account.requests.size() - 1).getKey());
    }
}
