package cn.dradaria.bbs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.dradaria.bbs.utils.PrefsUtil;
import stubserver.ApiServer;

/** What the older screens' tests share: the API stand-in, the signed-in user, opening a screen and waiting for its answers. */
public final class OldScreens {
    public static ApiServer server;

    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    public static void stopServer() {
        server.stop();
    }

    /** The data file's user 1, signed in the way the older screens keep it. */
    public static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        PrefsUtil.setString(c, "nubia_uid", "1");
        PrefsUtil.setString(c, "nubia_token", "token-1");
    }

    public static JsonObject profile() {
        return server.data().getAsJsonObject("bbs").getAsJsonObject("profiles").getAsJsonObject("1");
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Runs the main looper until the condition holds (answers come back on OkHttp's threads), at most 5 s. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
