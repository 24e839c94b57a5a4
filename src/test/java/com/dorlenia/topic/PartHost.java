package com.dorlenia.topic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.mvp.MvpView;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * The host side of the part's presenter tests: one stand-in server for the sandbox (the app's
 * ApiClient keeps the first base URL it sees), a resumed lifecycle owner, and a wait that runs the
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

    /** Starts the server once and signs the app's client in with token. */
    public static ApiServer signIn(String token) throws Exception {
        if (server == null) {
            com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
            server = ApiServer.start("stubs/server/data.json", 0);
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", token);
        return server;
    }

    /**
     * The app's base Application for screen tests (the manifest's App is not in the build yet); the
     * installed package has a version name, which ARouter's start reads.
     */
    public static class App extends com.norberex.basecore.constants.BaseApplication {
        @Override
        public void onCreate() {
            org.robolectric.Shadows.shadowOf(getPackageManager())
                    .getInternalMutablePackageInfo(getPackageName()).versionName = "1.0";
            super.onCreate();
        }

        /** Robolectric ends each test with onTerminate; the host's process stays up. */
        @Override
        public void exitApp() {
            activityStack.finishAllActivity();
        }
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
