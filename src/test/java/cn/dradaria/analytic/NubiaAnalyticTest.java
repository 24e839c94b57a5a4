/*
 * Checks that the analytics library talks to the traffic control service only through a binder
 * that Robolectric hands out for the service's intent, and that the white-sheet answer reaches the
 * callback given to initialize. bindTrafficService registers both the intent's resolution and a
 * stub binder: the stub keeps each sendData Bundle in sent and answers fetchWhiteSheet with the
 * given list and a fixed uuid. The tests call initialize and sendData and then poll with waitFor,
 * because delivery happens later. When no service is bound, the callback result is checked right
 * after initialize, with no waiting.
 */
package cn.dradaria.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import cn.dradaria.analytic.sdk.NubiaAnalytic;
import cn.dradaria.trafficcontrol.interfaces.IDataTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Analytics go through the traffic control service's binder, queued until it is bound. */
@RunWith(RobolectricTestRunner.class)
public class NubiaAnalyticTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stub adds to this list under a lock on the list itself, and waitFor reads its size under
     * the same lock, so a size check never overlaps an add.
     */
    private final List<Bundle> sent = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    /**
     * Both registrations are needed. The ResolveInfo lets the package manager find a service for
     * the intent (action plus package). The component and binder pair is what Robolectric returns
     * when bindService is called with that same intent.
     */
    private void bindTrafficService(final ArrayList<String> whiteSheet) {
        Intent intent = new Intent("cn.dradaria.trafficcontrol.service.TrafficControlService").setPackage("cn.dradaria.trafficcontrol");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "cn.dradaria.trafficcontrol";
        info.serviceInfo.name = "TrafficControlService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("cn.dradaria.trafficcontrol", "TrafficControlService"), new IDataTransfer.Stub() {
                    @Override
                    public void sendData(Bundle data) {
                        synchronized (sent) {
                            sent.add(data);
                        }
                    }

                    @Override
                    public Bundle fetchWhiteSheet(Bundle request) {
                        Bundle reply = new Bundle();
                        // The reply holds the caller's list itself, not a copy. In the first test
                        // that list contains the app's own package, and the callback is expected
                        // to report false with this uuid.
                        reply.putStringArrayList("responseFetchWhiteSheet", whiteSheet);
                        reply.putString("responseTrafficUUID", "uuid-1");
                        return reply;
                    }
                });
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s), and idles the main looper each round so
     * posted callbacks run. On timeout it returns without error, and the assertions that follow
     * fail instead.
     */
    private void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (list) {
                if (list.size() >= size) return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsReachTheBoundServiceAndListedAppIsNotReported() throws Exception {
        // The listed package is the app's own, which is also the packageName the sent Bundle is
        // expected to carry.
        bindTrafficService(new ArrayList<>(Arrays.asList("cn.dradaria.bbs")));
        NubiaAnalytic.initialize(app, "id", "key", "ch", (report, uuid) -> {
            synchronized (results) {
                results.add(report + ":" + uuid);
            }
        }, false);
        // The two events travel together as one string list under "data", and the true argument
        // shows up as the Bundle's "immediate" flag.
        NubiaAnalytic.sendData(app, Arrays.asList("e1", "e2"), true);
        // Both waits are needed because the event Bundle and the white-sheet callback arrive
        // separately.
        waitFor(sent, 1);
        waitFor(results, 1);

        // "false:uuid-1" joins the report flag (false, since the app is on the list) with the uuid
        // from the stub's reply.
        assertEquals(Arrays.asList("false:uuid-1"), results);
        Bundle data = sent.get(0);
        assertEquals(Arrays.asList("e1", "e2"), data.getStringArrayList("data"));
        assertEquals("cn.dradaria.bbs", data.getString("packageName"));
        assertEquals("ch", data.getString("channel"));
        assertTrue(data.getBoolean("immediate"));
    }

    @Test
    public void withoutTrafficServiceNothingIsReported() {
        // With no binding registered, the callback has already run when initialize returns, giving
        // report false and an empty uuid.
        NubiaAnalytic.initialize(app, "id", "key", "ch", (report, uuid) -> results.add(report + ":" + uuid), false);
        assertEquals(Arrays.asList("false:"), results);
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyChannelIsRefused() {
        // An empty channel makes initialize throw IllegalArgumentException.
        NubiaAnalytic.initialize(app, "id", "key", "", (report, uuid) -> { }, false);
    }
}
