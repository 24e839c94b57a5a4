package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlenia.login.activity.PerLoginActivity;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign-in entry: without the system account app it goes on to phone sign-in at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PerLoginTest {

    @Test
    public void withoutTheAccountAppGoesToPhoneSignIn() {
        PerLoginActivity activity = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(CacheManager.getInstance().get("key_login_create_time") instanceof Long);
    }
}
