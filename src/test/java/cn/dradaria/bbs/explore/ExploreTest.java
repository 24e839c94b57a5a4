package cn.dradaria.bbs.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.utils.PrefsUtil;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = cn.dradaria.bbs.ui.OldScreensApp.class)
public class ExploreTest {
    static void log(String s) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/bbsh/explore.log", true)) {
            w.write(s + "\n");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void explore() throws Exception {
        ApiServer server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "nubia_uid", "1");
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "nubia_token", "token-1");
        String[] names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/bbsh/explore.list"))).trim().split(",");
        for (String n : names) {
            log("START " + n);
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                }
                log("EXPLORE OK " + n + " finishing=" + a.isFinishing());
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                log("EXPLORE FAIL " + n + " " + r);
                for (StackTraceElement e : r.getStackTrace()) {
                    if (e.getClassName().startsWith("cn.dradaria")) { log("   at " + e); break; }
                }
            }
        }
        server.stop();
    }
}
