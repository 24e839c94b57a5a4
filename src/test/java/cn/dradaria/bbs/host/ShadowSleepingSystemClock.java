package cn.dradaria.bbs.host;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host part for SystemClock.sleep on the app's own threads: Robolectric's clock sleeps by moving app time on
 * at once, so a thread that ticks with it (the older home tab's notice ticker sleeps 3 s between notices) never
 * waits and floods the main looper, which then never gets idle. On a device the thread waits while time passes;
 * here it waits until the app's clock has passed its span, or the same span of real time has passed, whichever
 * comes first. The main thread keeps Robolectric's sleep (it moves the clock, as nothing else would).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleepingSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = uptimeMillis() + millis;
        boolean interrupted = false;
        // real time counted in the thread's own naps (System's clocks are the app's clock here)
        for (long waited = 0; waited < millis && uptimeMillis() < end; waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // SystemClock.sleep sleeps on through interrupts and keeps the thread's interrupted state
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
