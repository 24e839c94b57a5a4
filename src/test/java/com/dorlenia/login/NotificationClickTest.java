/*
 * Sends the update broadcast to the app's own package with a progress extra and reads which
 * activity, if any, was started. At progress 100 InstallApkActivity is started with
 * FLAG_ACTIVITY_NEW_TASK and, once built, finishes itself after a short delay. At 99 nothing is
 * started.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlenia.login.activity.InstallApkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The update notification's click: a finished download opens the install screen, which closes itself. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickTest {

    private static Intent click(int progress) {
        Intent click = new Intent("cn.dradaria.bbs.action.update.app").putExtra("progress", progress);
        // setPackage limits delivery to receivers in this app.
        click.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(click);
        // Broadcasts are delivered on the main looper, so it is drained before reading the started
        // activity; getNextStartedActivity returns null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void finishedDownloadOpensTheInstallScreen() {
        Intent started = click(100);
        assertEquals(InstallApkActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from a receiver's context rather than an activity, which is why NEW_TASK
        // must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        InstallApkActivity screen = Robolectric.buildActivity(InstallApkActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        // Advancing the clock 150 ms is enough for the screen's delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unfinishedDownloadOpensNothing() {
        assertNull(click(99));
    }
}
