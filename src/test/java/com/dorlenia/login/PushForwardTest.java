/*
 * Checks how the push forwarding activity routes a notification payload, depending on whether
 * MainActivity has been built in the test. Both tests pass the same JSON as the content extra. One
 * expects the payload handed unchanged to the splash. The other expects the link opened directly,
 * which for this payload starts the sign-in entry.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorlenia.login.activity.PerLoginActivity;
import com.dorlenia.login.activity.PushForwardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradaria.bbs.activity.SplashActivity;
import stubserver.ApiServer;

/** A push notification's screen: through the splash when the app is not running, else straight to its link. */
@RunWith(RobolectricTestRunner.class)
public class PushForwardTest {
    /**
     * The payload both tests send. The second test shows where its link type leads.
     */
    static final String PUSH = "{\"link_type\":\"81\",\"link\":\"\"}";
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Intent push(Application app) {
        return new Intent(app, PushForwardActivity.class).putExtra("content", PUSH);
    }

    @Test
    public void appNotRunningGoesThroughTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // No MainActivity exists in this test, so the forwarder takes the splash route and
        // finishes.
        PushForwardActivity screen = Robolectric.buildActivity(PushForwardActivity.class, push(app)).setup().get();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The payload is passed on unchanged under key_push_data, for the splash to handle.
        assertEquals(PUSH, next.getStringExtra("key_push_data"));
    }

    @Test
    public void appRunningOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        // Building MainActivity first is what makes the forwarder open the link directly.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clears the records of activities started so far, so the intent read below is the one the
        // push started.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(PushForwardActivity.class, push(app)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PerLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
