/*
 * Drives the sign-in entry activity under Robolectric. Each test builds it with setup, so its
 * launch logic has already run before any assert. The first test reads the intent the activity
 * started. The others call its success and error callbacks directly and check the preferences
 * those callbacks write.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.login.activity.PerLoginActivity;
import com.dorlenia.login.activity.PhoneLoginActivity;
import com.google.gson.Gson;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in entry: without the system account app it goes on to phone sign-in at once. */
@RunWith(RobolectricTestRunner.class)
public class PerLoginTest {

    @Test
    public void withoutTheAccountAppGoesToPhoneSignIn() {
        // With no system account app in the test environment, setup alone makes the activity
        // forward and finish.
        PerLoginActivity activity = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // The creation time is cached as a Long when the screen starts. Only its type is checked,
        // not its value.
        assertTrue(CacheManager.getInstance().get("key_login_create_time") instanceof Long);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // -1 is a default that neither expected value uses, so a missing extra fails the test
        // instead of passing by accident.
        assertEquals(0, next.getIntExtra("key_login_has_other", -1));
        assertEquals(1, next.getIntExtra("key_login_find_type", -1));
    }

    /**
     * Parses the response from JSON the way the network layer would, so only uid, token and mobile
     * are set.
     */
    private static RespLoginVisitor visitor() {
        return new Gson().fromJson("{\"uid\":\"7\",\"token\":\"token-7\",\"mobile\":\"13900000007\"}",
                RespLoginVisitor.class);
    }

    @Test
    public void anAccountWithoutAPhoneIsNotSignedInYet() {
        PerLoginActivity activity = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
        // Passing true stores the token and login type but leaves is_login at 0.
        activity.onPerLoginSuccess(visitor(), true);
        assertEquals(1, (int) SpHelper.getInstance().getInt("user_login_type", 0));
        assertEquals("token-7", SpHelper.getInstance().getString("accesstoken", ""));
        assertEquals(0, (int) SpHelper.getInstance().getInt("is_login", 0));
    }

    @Test
    public void anAccountWithAPhoneIsSignedIn() {
        PerLoginActivity activity = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
        // Passing false completes the session: is_login becomes 1, the mobile is saved and
        // user_choose_interested is set to 2.
        activity.onPerLoginSuccess(visitor(), false);
        assertEquals(1, (int) SpHelper.getInstance().getInt("is_login", 0));
        assertEquals("13900000007", SpHelper.getInstance().getString("user_mobile", ""));
        assertEquals(2, (int) SpHelper.getInstance().getInt("user_choose_interested", 0));
    }

    @Test
    public void anErrorResetsTheLoginType() {
        PerLoginActivity activity = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
        // Preset to 1, and read back with a default of 1, so only an actual write of 0 can pass
        // the assert.
        SpHelper.getInstance().put("user_login_type", 1);
        activity.showError("", "0");
        assertEquals(0, (int) SpHelper.getInstance().getInt("user_login_type", 1));
    }
}
