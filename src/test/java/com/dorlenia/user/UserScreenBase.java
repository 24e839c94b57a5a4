/*
 * Sets up every user screen test: one ApiServer per test class over stubs/server/data.json, with
 * user 1 signed in with token-1. signIn puts the login in SpHelper and in an ApiClient header
 * before each test, after reloading the server data from the file. Helpers start activities with
 * extras, run the main looper while polling, read the last started activity, and tap views inside
 * RecyclerView rows. user() and userCenter() return live objects of the server's data, so tests
 * can seed it and check what requests changed.
 */
package com.dorlenia.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.net.ApiClient;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The user screens' tests: a stand-in API of their own, user 1 signed in, screens started as the app starts them. */
public abstract class UserScreenBase {
    /**
     * Shared by all tests of a class. It is started before the first test and stopped after the
     * last one.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // each test starts from the data file
        JsonObject fresh;
        // Reads the data file again so every test starts from the same data. Without this, follows
        // and blocks changed by one test would leak into the next.
        try (java.io.Reader r = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("stubs/server/data.json"))) {
            fresh = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
        // Iterates over a copied key list, so removing keys from the live object does not disturb
        // the iteration. The fresh entries are then added, so the server keeps the same object
        // while its content is replaced.
        new java.util.ArrayList<>(server.data().keySet()).forEach(server.data()::remove);
        fresh.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
        // The base URL must be set before a screen builds its first request.
        System.setProperty("bbs.api.base", server.baseUrl());
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        // SpHelper is initialized only once per process. Later tests reuse the same "sp_default"
        // store.
        if (!SpHelper.isInitialized()) SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("user_uid", "1");
        // The token goes into both the stored preferences and the API client's headers.
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Runs the main looper (its clock too) until done, or 4 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times. Each round sleeps 20 ms so network threads can deliver, then
        // advances the main looper clock 20 ms so delayed posts and animations run, about 4 s in
        // all. It returns without failing, so callers assert after it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * Extras come in name and value pairs, for example "key_person_uid", "1". Integer values
     * become int extras and every other value is cast to String, so another type throws
     * ClassCastException and an odd count runs off the array.
     */
    static <T extends Activity> T start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app started last (by ARouter or startActivity), or null. */
    static String started() {
        // Idles the looper first, so starts posted through it are recorded. Reading the intent
        // consumes it, which is why tests drain earlier intents before a click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Taps the view with that id in a list's row (the row laid out as on the screen). */
    static void tapInRow(Activity screen, RecyclerView.Adapter<?> adapter, int row, int id) {
        // The list is laid out at 1080 by 2000 so it binds view holders. Without a layout,
        // findViewHolderForAdapterPosition finds nothing, and a row outside that area gives a null
        // holder and a NullPointerException on the click.
        RecyclerView list = find(screen.getWindow().getDecorView(), adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    /**
     * Depth-first search for the RecyclerView holding this exact adapter instance. It returns null
     * when none is found.
     */
    static RecyclerView find(View v, RecyclerView.Adapter<?> adapter) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == adapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Live record of one user in the server data. Edits take effect on the server's next answer.
     */
    static JsonObject user(String uid) {
        return server.data().getAsJsonObject("users").getAsJsonObject(uid);
    }

    /**
     * Live user_center object, which holds relations such as blocks.
     */
    static JsonObject userCenter() {
        return server.data().getAsJsonObject("user_center");
    }
}
