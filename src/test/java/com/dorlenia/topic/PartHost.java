package com.dorlenia.topic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.mvp.MvpView;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * The host side of the part's presenter tests: one stand-in server for the sandbox (the app's
 * ApiClient keeps the first base URL it sees; signed in as sign-in leaves the app), a resumed lifecycle owner, and a wait that runs the
 * main looper until a condition holds.
 */
public final class PartHost implements LifecycleOwner {
    private static ApiServer server;
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public PartHost() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Starts the part's server (once for the test class) and points the app at it, signed in with
     * token; other classes' tests may have pointed the app elsewhere in between.
     */
    public static ApiServer signIn(String token) throws Exception {
        if (server == null) {
            com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
            server = ApiServer.start("stubs/server/data.json", 0);
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", token);
        // what sign-in stores, for the screens that ask whether the user is signed in
        if (!SpHelper.isInitialized()) {
            SpHelper.init(org.robolectric.RuntimeEnvironment.getApplication(), "sp_default");
        }
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", token);
        return server;
    }

    /** After a test class: the server stops and the app's client is dropped (it holds the sign-in). */
    public static void release() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        // the next class starts from a new client, as a new process would
        org.robolectric.util.ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
    }

    public <V extends MvpView, P extends BasePresenter<V>> P attach(P presenter, V view) {
        presenter.setLifecycleOwner(this);
        presenter.attachView(view);
        return presenter;
    }

    /** Runs the main looper until done holds; false after five seconds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
