/*
 * Walks the find-password, reset-password and bind-phone screens through their views, against one
 * server shared by the whole class. The AccountServer taken from that server records the codes it
 * sent, the passwords it holds and the third-party bindings. Each test reads the code for its
 * number from account.sentCodes, types it back and then checks the recorded result. Each test uses
 * its own phone number, so the shared records do not collide. Waiting goes through
 * SignInServer.waitFor.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import com.dorlenia.common.callback.ActivityClickListener;
import com.dorlenia.login.activity.BindPhoneActivity;
import com.dorlenia.login.activity.FindPasswordActivity;
import com.dorlenia.login.activity.ResetPasswordActivity;
import com.norberex.basecore.util.SpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradaria.accounts.stub.AccountServer;
import stubserver.ApiServer;
import stubserver.LoginEndpoints;

/** Finding and resetting a password, and binding a third-party account to a phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndBindTest {
    static ApiServer server;
    static AccountServer account;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once in @BeforeClass, so data written by one test is still there for later ones.
        server = ApiServer.start("stubs/server/data.json", 0);
        // The account records come from this same server.
        account = LoginEndpoints.accountOf(server);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static View v(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void findThenResetPassword() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                intent(FindPasswordActivity.class).putExtra("key_login_find_type", "phone")).setup().get();
        ((TextView) v(find, R.id.phone_edit)).setText("13900000031");
        // The wait ends once the server has stored a code for this number.
        v(find, R.id.get_code_tv).performClick();
        SignInServer.waitFor(() -> account.sentCodes.containsKey("13900000031"));
        // After a send, the get-code button stops being clickable.
        SignInServer.waitFor(() -> !v(find, R.id.get_code_tv).isClickable());
        assertFalse(v(find, R.id.get_code_tv).isClickable());
        String code = account.sentCodes.get("13900000031");
        ((TextView) v(find, R.id.verify_code_edit)).setText(code);
        v(find, R.id.next).performClick();
        // A correct code finishes this screen at once and starts the reset screen with the code
        // passed on.
        assertTrue(find.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("key_login_reset_code"));

        // The reset screen is built from its own intent carrying type, account and code, not from
        // the recorded one.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent(ResetPasswordActivity.class)
                .putExtra("key_login_reset_type", "phone").putExtra("key_login_reset_account", "13900000031")
                .putExtra("key_login_reset_code", code)).setup().get();
        ((TextView) v(reset, R.id.password_input)).setText("secret-31");
        ((TextView) v(reset, R.id.confirm_password_input)).setText("secret-32");
        // Mismatched passwords keep the screen open.
        v(reset, R.id.next).performClick();
        assertFalse(reset.isFinishing());
        // Waits out ActivityClickListener's minimum interval so the second click on next is not
        // dropped as too quick.
        Thread.sleep(ActivityClickListener.MIN_INTERVAL_MILLIS);
        ((TextView) v(reset, R.id.confirm_password_input)).setText("secret-31");
        v(reset, R.id.next).performClick();
        // Matching passwords finish the screen once the server answers, and the account then holds
        // the new password.
        SignInServer.waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        assertEquals("secret-31", account.passwords.get("13900000031"));
    }

    @Test
    public void aForeignNumberGoesOnToTheReset() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                intent(FindPasswordActivity.class).putExtra("key_login_find_type", "phone")).setup().get();
        v(find, R.id.country_code).performClick();
        // Picks +852 from the country list that the country code view opened.
        PhoneLoginTest.chooseCountry("+852");
        ((TextView) v(find, R.id.phone_edit)).setText("91234534");
        v(find, R.id.get_code_tv).performClick();
        SignInServer.waitFor(() -> account.sentCodes.containsKey("91234534"));
        ((TextView) v(find, R.id.verify_code_edit)).setText(account.sentCodes.get("91234534"));
        v(find, R.id.next).performClick();
        assertTrue(find.isFinishing());
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextNeedsACode() {
        // Built with no extras and with no code typed, next leaves the screen open.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((TextView) v(find, R.id.phone_edit)).setText("13900000032");
        v(find, R.id.next).performClick();
        assertFalse(find.isFinishing());
    }

    @Test
    public void bindingAThirdPartyAccountSignsIn() throws Exception {
        // Auth type 2 with a token and a union id; the binding is recorded under "2:wx-union-1",
        // type then id.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent(BindPhoneActivity.class)
                .putExtra("key_login_auth_token", "wx-token").putExtra("key_login_auth_id", "wx-union-1")
                .putExtra("key_login_auth_type", 2)).setup().get();
        ((TextView) v(bind, R.id.phone_et)).setText("13900000033");
        v(bind, R.id.get_code_tv).performClick();
        SignInServer.waitFor(() -> account.sentCodes.containsKey("13900000033"));
        ((TextView) v(bind, R.id.code_et)).setText(account.sentCodes.get("13900000033"));
        // Binding signs in: the screen finishes, and SpHelper then holds is_login 1, login type 2
        // and the token the server gave the user of this phone.
        v(bind, R.id.code_login_btn).performClick();
        SignInServer.waitFor(bind::isFinishing);

        assertTrue(bind.isFinishing());
        assertEquals(1, (int) SpHelper.getInstance().getInt("is_login", 0));
        assertEquals(2, (int) SpHelper.getInstance().getInt("user_login_type", 0));
        assertEquals("13900000033", account.thirdBindings.get("2:wx-union-1"));
        assertEquals(SignInServer.userOf(server, "13900000033").get("token").getAsString(),
                SpHelper.getInstance().getString("accesstoken", ""));
    }
}
