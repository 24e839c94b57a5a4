package com.dorlenia.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
        try (java.io.Reader r = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("stubs/server/data.json"))) {
            fresh = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
        new java.util.ArrayList<>(server.data().keySet()).forEach(server.data()::remove);
        fresh.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
        System.setProperty("bbs.api.base", server.baseUrl());
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        if (!SpHelper.isInitialized()) SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("user_uid", "1");
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        UserScreensTest.waitFor(done);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    static JsonObject user(String uid) {
        return server.data().getAsJsonObject("users").getAsJsonObject(uid);
    }

    static JsonObject userCenter() {
        return server.data().getAsJsonObject("user_center");
    }
}
