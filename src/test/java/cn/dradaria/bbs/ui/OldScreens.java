package cn.dradaria.bbs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.login.LoginEmailregisterActivity;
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

    /** The account of the data file's user 1 ("account" of its forum profile) and its password (bbs "accounts"). */
    public static final String ACCOUNT = "admin@forum.example";
    public static final String PASSWORD = "secret-1";

    /**
     * Signs the data file's user 1 in through the older screens' own sign-in: the e-mail screen confirms the
     * account, whose unique code the forum exchanges (mod=login) for nubia_uid / nubia_token. Returns that screen.
     */
    public static LoginEmailregisterActivity signIn() {
        Intent account = new Intent().putExtra("email", ACCOUNT).putExtra("password", PASSWORD);
        LoginEmailregisterActivity screen = open(LoginEmailregisterActivity.class, account);
        screen.findViewById(R.id.re2_tv_hasverfied).performClick();
        if (!waitFor(() -> !PrefsUtil.getString2(screen, "nubia_token", "").isEmpty())) {
            throw new AssertionError("not signed in");
        }
        return screen;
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

    /** How many receivers the app's local broadcasts hold for the action. */
    public static int localReceivers(String action) {
        HashMap<String, ArrayList<?>> actions = ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mActions");
        return actions.containsKey(action) ? actions.get(action).size() : 0;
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

    /**
     * Picks two pictures in a feedback form (its add button, picker and grid) while the first upload reply to print
     * its index ("th:") waits, 2 s at most, until the other reply, on its own thread, prints its own; true once the
     * form's grid shows both pictures.
     */
    public static boolean pickTwoPicturesWhoseRepliesOverlap(Activity form) throws Exception {
        form.findViewById(R.id.submit_couple_bug_ll_add).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"one", "two"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                red.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(photo.getPath());
        }
        CountDownLatch second = new CountDownLatch(1);
        int[] replies = {0};
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line != null && line.startsWith("th:")) {
                    boolean first;
                    synchronized (replies) {
                        first = ++replies[0] == 1;
                    }
                    try {
                        if (first) second.await(2, TimeUnit.SECONDS); else second.countDown();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        try {
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            GridView pictures = form.findViewById(R.id.submit_couple_bug_gv);
            return waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        } finally {
            System.setOut(out);
        }
    }
}
