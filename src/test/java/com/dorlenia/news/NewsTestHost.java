package com.dorlenia.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The tests' host: the API stand-in on a free port, signed in as a user, a resumed lifecycle. */
public class NewsTestHost implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    public NewsTestHost() {
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public static ApiServer startServer(String token) throws Exception {
        // what the application does at start (BaseApplication), while the App is not in the build
        ResourceUtils.init(context());
        SpHelper.init(context(), "sp_default");
        ApiServer server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", token);
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the reply arrived), at most 5 s (or millis). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 5000);
    }

    public static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
