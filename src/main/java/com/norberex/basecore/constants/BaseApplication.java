/*
 * Application base that sets up shared services: the static instance in attachBaseContext, then in
 * onCreate the activity stack, lifecycle callbacks that track the resumed activity, resources, the
 * router and MMKV-backed storage. initCoreComponents (utilities, skin theme, RxJava error handler)
 * is not called by onCreate and runs only when another class calls it. Image style, watermark and
 * app state sit in mutable static fields that any code can replace through the setters. Memory
 * callbacks free the image loader's cache.
 */
package com.norberex.basecore.constants;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.parser.ParserConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.norberex.basecore.R;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.NetworkUtils2;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.net.ApiClient;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.stack.ActivityStackManager;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.utils.Slog;

public class BaseApplication extends Application {
    /**
     * Written only through setAppState; its values are not read anywhere in this class.
     */
    public static int appState;

    // 环境标识：0 时图片不加水印
    public static int environment;


    /**
     * Assigned in attachBaseContext and never cleared, so getInstance() returns null only before
     * that point.
     */
    public static BaseApplication instance;
    /**
     * 任务栈管理
     */
    public ActivityStackManager activityStack;

    // 图片质量参数
    public static String imageStyle = "imageMogr2/qualit/50!";

    // 水印参数
    public static String watermarkStyle = "watermark/2/text/57qi6a2U56S-5Yy6/fill/I0Y1RjJGMg==/fontsize/20/dx/20/dy/20";


    static {
        //允许从资源中加载矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 全局刷新控件默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // Default applied to every SmartRefreshLayout created later: auto load-more, bounce
            // without over-scroll drag, load-more even when the content doesn't fill the view, a
            // footer that follows when there is no more data, and a transparent primary color.
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollDrag(false);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenLoaded(true);
            layout.setEnableFooterFollowWhenNoMoreData(true);
            layout.setPrimaryColorsId(android.R.color.transparent);
        });
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    // 水印参数
    public static void setWatermarkStyle(String watermarkStyle) {
        BaseApplication.watermarkStyle = watermarkStyle;
    }

    // 设置APP状态
    public static void setAppState(int appState) {
        BaseApplication.appState = appState;
    }

    public static void setImageStyle(String style) {
        BaseApplication.imageStyle = style;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before anything else runs, so content providers, which start before onCreate, can
        // already use getInstance().
        instance = this;
        MultiDex.install(this);
        // Turns on fastjson safe mode for the whole process, which disables autoType class
        // resolution during deserialization.
        ParserConfig.getGlobalInstance().setSafeMode(true);
    }

    /**
     * Utilities first, then the theme; the global Rx handler replaces any earlier one, and without
     * it RxJava rethrows undeliverable errors and crashes the app.
     */
    public void initCoreComponents() {
        initUtils();
        initTheme();
        //捕获RxJava内部异常
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> logRxError(throwable));
    }

    /**
     * 退出App
     */
    public void exitApp() {
        // Finishes every activity tracked by the stack, then kills the process.
        activityStack.finishAllActivity();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public ActivityStackManager getActivityStack() {
        return this.activityStack;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the callbacks are registered, because onActivityResumed writes into it.
        activityStack = new ActivityStackManager();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Initialised before the router and storage; the theme code reads its colors through
        // ResourceUtils.
        ResourceUtils.init(getApplicationContext());
        initRouter();
        initStorage();


    }

    /**
     * Only onActivityResumed changes state, by recording the current activity; creation and
     * destruction are just logged.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            LogUtils.debug("ActivityLifecycle", activity.getClass() + " onActivityCreated");
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            activityStack.setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            LogUtils.debug("ActivityLifecycle", activity.getClass() + " onActivityDestroyed");
        }
    };

    /**
     * Collects session and device fields into a map; the access token is added unless the stored
     * is_login equals 2. The map is set as parameters on the ApiClient singleton with the given
     * URL, with logging and debug on outside release builds and a timeout of 30.
     */
    public void reportEvent(String trackingEvent) {
        Map<String, Object> report = new HashMap<>();
        if (!SpHelper.getInstance().getInt("is_login").equals(2))
            report.put("accesstoken", SpHelper.getInstance().getStringOrDefault("accesstoken", ""));// 用户token
        report.put("deviceUuid", DeviceInfoUtils.getDeviceUuid(ResourceUtils.getContext()));// 设备id
        report.put("vesionCode", ScreenUtils.getVersionCode());// 应用版本号
        report.put("networkType", NetworkUtils2.getNetworkType(ResourceUtils.getContext()));// 网络状态
        report.put("platform", 1);// 平台类型
        report.put("terminal", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));// 设备终端
        report.put("theme", ScreenUtils.getThemeMode());// 主题
        report.put("osVersion", DeviceInfoUtils.getOsVersion());// 操作系统
        report.put("imei", DeviceInfoUtils.getImei(ResourceUtils.getContext()));// imei
        report.put("lang", ScreenUtils.getLanguage());// 语言类型
        ApiClient.getInstance()
                .setUrl(trackingEvent)
                .setParams(report)
                .setLogEnabled(!LogUtils.isRelease())
                .setDebugEnabled(!LogUtils.isRelease())
                .setTimeout(30L);
    }

    /**
     * 初始化主题管理及日夜间主题
     */
    public final void initTheme() {
        // Registers skin inflaters for AppCompat, Material, ConstraintLayout and CardView views,
        // then loads the skin. Light or dark is then chosen from the system setting when following
        // the system, otherwise from ScreenUtils.isLightMode: light restores the default theme
        // with the c36 placeholder, dark loads the built-in "dark" skin with c36_dark.
        Slog.DEBUG = false;
        SkinCompatManager.withoutActivity(this)
                .addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinConstraintViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(true)
                .setSkinWindowBackgroundEnable(true)
                .loadSkin();
        //允许从资源中加载矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //跟随系统时按系统日夜间模式切换主题
        if (ScreenUtils.isFollowSystem()) {
            if (ScreenUtils.isSystemLightMode(this)) {
                /**日光模式*/
                SkinCompatManager.getInstance().restoreDefaultTheme();
                ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36));
            } else {
                /**黑夜模式*/
                SkinCompatManager.getInstance().loadSkin("dark", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36_dark));
            }
        } else {
            if (ScreenUtils.isLightMode()) {
                /**日光模式*/
                SkinCompatManager.getInstance().restoreDefaultTheme();
                ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36));
            } else {
                /**黑夜模式*/
                SkinCompatManager.getInstance().loadSkin("dark", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36_dark));
            }
        }
    }

    /**
     * 存储初始化 MMKV
     */
    public final void initStorage() {
        /**初始化MMKV存储**/
        MMKV.initialize(this);
        /**默认MMKV存储**/
        SpHelper.init(this, "sp_default");
        // The default store is opened first so that the "user" key can be read from it.
        StorageUtils.init(this, "sp_default");
        // Reset in the default store on every process start.
        SpHelper.getInstance().put("is_fast_start", Boolean.FALSE);
        /**存在用户时使用用户存储**/
        if (!TextUtils.isEmpty(SpHelper.getInstance().getString("user"))) {
            // StorageUtils must be switched first: both arguments read "user" through SpHelper,
            // which still points at the default store until the next line re-initialises it with
            // the user's value as its store name.
            StorageUtils.init(this, SpHelper.getInstance().getStringOrDefault("user", ""));
            SpHelper.init(this, SpHelper.getInstance().getStringOrDefault("user", ""));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At level 20 the image memory cache is cleared completely; every level, this one
        // included, is then also passed to trimMemory.
        if (level == 20) {
            ImageLoaderHelper.clearMemory(getApplicationContext());
        }
        ImageLoaderHelper.trimMemory(getApplicationContext(), level);
    }

    @Override
    public void onLowMemory() {
        // Drops all in-memory images before the framework handling runs.
        ImageLoaderHelper.clearMemory(getApplicationContext());
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on production devices.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        exitApp();
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    /**
     * Initialises the utility library with this application; default toasts are centered and use
     * the light mode.
     */
    public final void initUtils() {
        /*工具类初始化**/
        Utils.init(getInstance());
        /*工具类Toast样式，位置等修改**/
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setMode("light");
    }

    public final void initRouter() {
        // Must run on the main process before any route is navigated; onTerminate destroys it.
        ARouter.init(this);
    }

    /**
     * Receives every error that reaches the global Rx handler and only logs it, so such errors
     * don't end the process.
     */
    private static void logRxError(Throwable error) throws Exception {
        LogUtils.error("RxJavaPlugins", error);
    }
}
