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

    /**
     * The app's base Application for screen tests (the manifest's App is not in the build yet); the
     * installed package has a version name, which ARouter's start reads.
     */
    public static class App extends com.norberex.basecore.constants.BaseApplication {
        @Override
        public void onCreate() {
            org.robolectric.Shadows.shadowOf(getPackageManager())
                    .getInternalMutablePackageInfo(getPackageName()).versionName = "1.0";
            // the router is made anew for this test class, so that its host shadows (ShadowFragmentRouting) apply
            org.robolectric.util.ReflectionHelpers.setStaticField(
                    org.robolectric.util.ReflectionHelpers.loadClass(getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                    "instance", null);
            super.onCreate();
            // the part's route groups, as the app's root table names them
            java.util.Map<String, Class<?>> groups = org.robolectric.util.ReflectionHelpers.getStaticField(
                    org.robolectric.util.ReflectionHelpers.loadClass(getClassLoader(), "com.alibaba.android.arouter.core.Warehouse"),
                    "groupsIndex");
            groups.put("active", com.alibaba.android.arouter.routes.ARouter$$Group$$active.class);
            groups.put("circle", com.alibaba.android.arouter.routes.ARouter$$Group$$circle.class);
            groups.put("topic", com.alibaba.android.arouter.routes.ARouter$$Group$$topic.class);
            groups.put("shop", com.alibaba.android.arouter.routes.ARouter$$Group$$shop.class);
            // home is not in the build yet: its flow fragment (a circle column's page) is a blank page here
            groups.put("home", HomeColumns.class);
        }

        /** Robolectric ends each test with onTerminate; the host's process stays up. */
        @Override
        public void exitApp() {
            activityStack.finishAllActivity();
        }
    }

    /** The route group standing for home's while it is out of the build. */
    public static class HomeColumns implements com.alibaba.android.arouter.facade.template.IRouteGroup {
        @Override
        public void loadInto(java.util.Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
            atlas.put("/home/FocusFlowFragment", com.alibaba.android.arouter.facade.model.RouteMeta.build(
                    com.alibaba.android.arouter.facade.enums.RouteType.FRAGMENT, androidx.fragment.app.Fragment.class,
                    "/home/focusflowfragment", "home", null, -1, Integer.MIN_VALUE));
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
