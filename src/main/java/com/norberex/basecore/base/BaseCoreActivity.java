/*
 * Base activity that routes theming through a skin-aware AppCompat delegate and keeps itself in
 * the application's activity stack from onCreate to onDestroy. onCreate either relaunches the app
 * when saved state is being restored and isRestartApp allows it, or runs in order: full-screen
 * setup, stack registration, portrait lock, soft-input mode, hiding of restored fragments, then
 * the initView, initListener and initData hooks. When ScreenUtils reports that the theme follows
 * the system, onConfigurationChanged reacts to day/night changes by updating the bars, the stored
 * theme key and the skin, then calls changeTheme for subclasses. Activity results are passed on to
 * the fragments of the support fragment manager.
 */
package com.norberex.basecore.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norberex.basecore.R;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;

import com.norberex.basecore.util.ResourceUtils;

import java.util.List;

import skin.support.SkinCompatManager;

/**
 * Activity 基类
 */
public class BaseCoreActivity extends AppCompatActivity {

    /**
     * Activity
     **/
    protected Activity activity;


    /**
     * 隐藏已恢复的Fragment
     *
     * @param savedInstanceState 状态{@link Bundle}.
     */
    private void hideRestoredSupportFragments(Bundle savedInstanceState) {
        // Hides every fragment the support FragmentManager currently holds in one transaction. It
        // is committed synchronously, so they are already hidden when init() runs, and the
        // state-loss variant does not throw if state has already been saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Subclasses can rely on this order: views exist before listeners are set, and both exist
     * before data loading starts.
     */
    private void init() {
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化界面
     */
    public void initView() {

    }


    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化监听
     */
    public void initListener() {

    }

    /**
     * Returns the skin library's delegate, so views inflated by this activity go through the skin
     * inflaters that BaseApplication.initTheme registers.
     */
    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every top-level fragment, not only the one that started the request,
        // so fragments have to check requestCode themselves; child fragments nested inside them
        // are not reached here.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() != 0) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * 恢复状态时是否重启应用
     *
     * @return true：重启 false:不重启
     */
    public boolean isRestartApp() {
        // With the default true, any recreation that carries saved state relaunches the whole app
        // instead of restoring this screen; override it to return false to allow normal
        // restoration.
        return true;
    }

    /**
     * 是否只给竖屏幕
     *
     * @return true:竖屏
     */
    public boolean requestPortrait() {
        return true;
    }

    /**
     * 是否全屏
     *
     * @return true: 全屏展示
     */
    public boolean isFullScreen() {
        return true;
    }

    /**
     * 软键盘输入模式
     *
     * @return 输入模式
     */
    public int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must be requested before super.onCreate and before any content is set, or the window
        // rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On this path the method returns early, so the activity never joins the activity stack
        // and init() never runs, although onDestroy will still call removeActivity for it.
        if (isRestartApp() && savedInstanceState != null) {
            com.blankj.utilcode.util.AppUtils.relaunchApp(true);
            return;
        }
        if (isFullScreen()) {
            //设置全屏
            fullScreen(this);
        }
        activity = this;
        BaseApplication.getInstance().getActivityStack().addActivity(this);
        if (requestPortrait()) {
            // On API level 26 (Build.VERSION_CODES.O) the orientation is left as it is; on every
            // other level portrait is set unless it is already requested.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        getWindow().setSoftInputMode(getSoftInputMode());
        //隐藏恢复的Fragment
        hideRestoredSupportFragments(savedInstanceState);

        // Runs last, so subclass hooks see the window, orientation and fragment setup already
        // applied.
        init();
    }

    /**
     * Same steps as setStatusBar(true): the root view fits system windows, the status bar turns
     * translucent with dark icons, and a fixed fallback color is used when StatusBarUtils reports
     * dark icons as unsupported.
     */
    public void setStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //不支持时,设置一个默认显示的颜色
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }


    /**
     * 沉浸状态栏
     */
    public void setStatusBar(boolean isEnable) {
        StatusBarUtils.setRootViewFitsSystemWindows(this, isEnable);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //不支持时,设置一个默认显示的颜色
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 设置全屏
     */
    public void fullScreen(Activity activity) {
        // First lets content draw under a transparent status bar. The later setSystemUiVisibility
        // call replaces these flags rather than adding to them: light mode gets a light status bar
        // with the c9 navigation color, dark mode keeps LAYOUT_STABLE with c9_dark.
        Window window = activity.getWindow();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (ScreenUtils.isLightMode()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.c9));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.c9_dark));
        }
    }

    /**
     * Clears the translucent flags, which would otherwise override the explicit bar colors, lays
     * content out behind both the status and the navigation bar, and makes both transparent.
     */
    public void translucentNavigation() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 日夜间切换时是否更新状态栏
     */
    public boolean isNeedUpdateStatusBar() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Acts only while ScreenUtils.isFollowSystem() is true, so a manually chosen theme is left
        // alone. Night gives dark bar flags, c9_dark, updateTheme(0) and changeTheme(false); day
        // gives a light status bar, c9, updateTheme(1) and changeTheme(true). An undefined night
        // mode matches neither branch.
        if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // 当前为夜间模式
            if (ScreenUtils.isFollowSystem()) {
                // Subclasses that manage their own status bar can return false from
                // isNeedUpdateStatusBar to keep their flags; the navigation color and the skin are
                // still switched.
                if (isNeedUpdateStatusBar()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.c9_dark));
                updateTheme(0);
                changeTheme(false);
            }
        } else if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            // 当前为日光模式
            if (ScreenUtils.isFollowSystem()) {
                if (isNeedUpdateStatusBar()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.c9));
                updateTheme(1);
                changeTheme(true);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stores 1 for light and 0 for dark under key_theme_style, treating an unset key as 1, and
     * returns early when the stored value already matches, so repeated configuration changes don't
     * reload the skin. Example: stored 1 and the system turns to night, so updateTheme(0) loads
     * the built-in "dark" skin, sets the c36_dark placeholder and stores 0.
     */
    private void updateTheme(int currentTheme) {
        if (SpHelper.getInstance().getIntOrDefault("key_theme_style", 1) == currentTheme) return;
        if (currentTheme == 1) {
            SkinCompatManager.getInstance().restoreDefaultTheme();
            ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36));
        } else {
            SkinCompatManager.getInstance().loadSkin("dark", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            ImageLoaderHelper.setPlaceholderColor(ResourceUtils.getColor(R.color.c36_dark));
        }
        SpHelper.getInstance().put("key_theme_style", currentTheme);
    }

    /**
     * Empty hook, called after updateTheme on day/night switches that follow the system; true
     * means light.
     */
    public void changeTheme(boolean isLightTheme) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's stack after the framework teardown has run.
        BaseApplication.getInstance().getActivityStack().removeActivity(this);

    }
}
