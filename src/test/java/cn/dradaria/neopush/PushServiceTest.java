/*
 * Runs the push client end to end against local servers. The API and push servers start once for
 * the class, and their addresses reach the app through system properties. The test registers the
 * app, starts NeoPushService from the intent that registration queued, and reads the client's
 * frames off the push server's receive queue in order: login, register, then the ack. The
 * published message should then appear as a notification. Its tap intent is fed back into the
 * service, which should open PushForwardActivity with the message's link as content.
 */
package cn.dradaria.neopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.dradaria.neopush.sdk.NeoPushClient;
import cn.dradaria.neopush.service.NeoPushService;

import com.dorlenia.login.activity.PushForwardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;
import stubserver.PushServer;

/**
 * The push client against the push server's stand-in on 127.0.0.1: the app registers as its notification setting
 * does, the service signs in over TLS and registers, and the message the server publishes becomes a notification
 * whose tap opens the screen that its link names.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS, whose default trust store follows javax.net.ssl.trustStore (Conscrypt keeps the first one it read in the JVM)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushServiceTest {
    static ApiServer api;
    static PushServer push;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() throws Exception {
        // The API server is started from the data file, and its base URL is handed to the app
        // through the bbs.api.base property.
        api = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", api.baseUrl());
        // The push server is given the API server's data, so both servers work from the same
        // records.
        push = PushServer.start(api.data());
        System.setProperty("neopush.server", push.address());
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // The property is cleared before the server stops, so later code does not pick up an
        // address that is no longer served.
        System.clearProperty("neopush.server");
        push.stop();
        api.stop();
    }

    /**
     * Each round advances the main looper by 200 ms and then waits up to 50 ms of real time for a
     * frame, for at most 150 rounds. Frames of any other type are dropped, so callers must ask for
     * types in the order the client sends them.
     */
    private byte[] nextFrame(int type) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            byte[] frame = push.received.poll(50, TimeUnit.MILLISECONDS);
            // Masking with 0xff reads the type byte as unsigned, so types above 127 still compare
            // correctly.
            if (frame != null && (frame[0] & 0xff) == type) return frame;
        }
        throw new AssertionError("no frame of type " + type);
    }

    private static String readString(ByteBuffer b) {
        // The length prefix is an unsigned two-byte value, and new String uses the platform's
        // default charset.
        byte[] s = new byte[b.getShort() & 0xffff];
        b.get(s);
        return new String(s);
    }

    @Test
    public void aPublishedMessageBecomesANotificationThatOpensItsLink() throws Exception {
        // The register frame is expected to carry this device id.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // the host's part: Android gives every package an icon (the default one here), Robolectric none
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getApplicationInfo().loadIcon(app.getPackageManager()));
        NeoPushClient.register(app, "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", Collections.singletonList("SystemMessage"), "RegisterpPush");
        Robolectric.buildService(NeoPushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The package name string starts at offset 3 of the login frame.
        ByteBuffer login = ByteBuffer.wrap(nextFrame(1));
        login.position(3);
        assertEquals(app.getPackageName(), readString(login));
        // In the register frame, the package name and then the device id follow the single type
        // byte.
        ByteBuffer register = ByteBuffer.wrap(nextFrame(24));
        register.position(1);
        assertEquals(app.getPackageName(), readString(register));
        assertEquals("device-1", readString(register));
        // the client acks the published message
        assertEquals(901L, ByteBuffer.wrap(nextFrame(8)).getLong(3));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Up to 50 rounds each move the looper forward and sleep 20 ms of real time, giving the
        // service's own thread time to post the notification.
        for (int i = 0; i < 50 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                // Adding "" turns a missing title into the text "null" instead of throwing, so
                // only a notification titled "Phone tips" matches.
                if ("Phone tips".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "")) shown = n;
            }
        }
        assertNotNull(shown);

        // The notification's tap intent is a service intent. Replaying it into a new service
        // instance stands in for the user's tap.
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildService(NeoPushService.class, click).create().startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushForwardActivity.class.getName(), opened.getComponent().getClassName());
        // The service forwards the published JSON unchanged as the "content" extra of the screen
        // it opens.
        assertEquals("{\"link_type\":\"1\",\"link\":\"11\"}", opened.getStringExtra("content"));
    }
}
