package cn.dradaria.analytic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import cn.dradaria.analytic.sdk.NubiaAnalytic;
import cn.dradaria.trafficcontrol.stub.TrafficControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An example of the analytics library (cn.dradaria.analytic) as an app uses it (README): the device has the traffic
 * control service of the other package cn.dradaria.trafficcontrol (here its stand-in, TrafficControlService, whose
 * white sheet lists the packages in -Dwhitesheet, default this app's). The app initialises the library with its ids,
 * which asks the service for the white sheet and hands the answer to the callback, and sends a batch of events; then
 * the example prints the answer and what the service received. Not a test, and not part of the normal test run
 * (surefire excludes it): `mvn -q test -Dtest=AnalyticExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the other package's service, installed and bound as Android would (the host's part)
        TrafficControlService service = Robolectric.buildService(TrafficControlService.class).create().get();
        for (String p : System.getProperty("whitesheet", app.getPackageName()).split(",")) {
            if (!p.isEmpty()) service.whiteSheet.add(p);
        }
        Intent intent = new Intent(TrafficControlService.ACTION).setPackage(TrafficControlService.PACKAGE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = TrafficControlService.PACKAGE;
        info.serviceInfo.name = TrafficControlService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(TrafficControlService.PACKAGE, TrafficControlService.class.getName()), service.onBind(intent));
        System.out.println("traffic control service (stand-in): " + TrafficControlService.PACKAGE + ", white sheet " + service.whiteSheet);

        // the app's part: the library's public calls
        List<String> answer = new CopyOnWriteArrayList<>();
        NubiaAnalytic.initialize(app, "example-app", "example-key", "example-channel", (report, trafficUUID) ->
                answer.add("white sheet answer: report=" + report + ", trafficUUID=" + trafficUUID), false);
        NubiaAnalytic.sendData(app, Arrays.asList("{\"event\":\"page_view\",\"page\":\"SplashActivity\"}",
                "{\"event\":\"click\",\"id\":\"btn_login\"}"), true);

        for (int i = 0; i < 250 && (answer.isEmpty() || service.received.size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println(answer.isEmpty() ? "white sheet answer: none" : answer.get(0));
        System.out.println("the service received:");
        for (Map.Entry<String, Bundle> call : service.received) {
            StringBuilder line = new StringBuilder("  " + call.getKey() + ":");
            for (String key : new TreeSet<>(call.getValue().keySet())) {
                line.append(' ').append(key).append('=').append(call.getValue().get(key));
            }
            System.out.println(line);
        }
    }
}
