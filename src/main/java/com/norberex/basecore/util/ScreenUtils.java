/*
 * Gathers screen metrics, theme state and app facts. The no-argument methods read through the
 * context stored in ResourceUtils and need it initialised, while the Context overloads use the
 * given context instead. Screen width and height are cached in static fields on first use. Theme
 * and consent answers read SpHelper only once it is initialised and fall back to defaults
 * otherwise. Most public methods are aliases that forward to one implementation.
 */
package com.norberex.basecore.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen size and density, the app's day/night theme choice, and app/device facts.
 * Theme: "key_theme_with_system" 1 follows the system; otherwise "key_theme_style" 1 is light, 0 dark.
 */
public class ScreenUtils {
    /**
     * Cached pixel sizes, where 0 means not yet read. The getters reread only while a field is 0,
     * so refreshScreenSize must be called again after a rotation or resize.
     */
    private static int screenWidth;
    private static int screenHeight;

    private static Context ctx() {
        return ResourceUtils.getContext();
    }

    private static DisplayMetrics metrics() {
        return ctx().getResources().getDisplayMetrics();
    }

    public static void refreshScreenSize() {
        DisplayMetrics dm = metrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        // One refresh fills both fields, so the first of the two getters does the work for both.
        if (screenWidth == 0) {
            refreshScreenSize();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            refreshScreenSize();
        }
        return screenHeight;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds a positive result to the nearest pixel, e.g. 10 dp
        // at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int convertDpToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        // Uses the same rounding as dpToPx but the given context's density, so it works before
        // ResourceUtils is initialised.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getTopOffset(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static boolean hasNotch(Context context) {
        return false;
    }

    // ---- theme ----

    public static boolean isFollowSystem() {
        // Only a stored 1 means follow the system. Any other value, a missing key (read as 0) or
        // an uninitialised SpHelper leaves the app's own choice in force.
        return SpHelper.isInitialized() && SpHelper.getInstance().getInt("key_theme_with_system", 0) == 1;
    }

    public static boolean isFollowSystemTheme() {
        return isFollowSystem();
    }

    public static boolean isThemeWithSystem() {
        return isFollowSystem();
    }

    public static boolean isSystemLightMode(Context context) {
        // Only the night bits of uiMode count, and only UI_MODE_NIGHT_YES reads as dark, so both
        // UNDEFINED and NO count as light.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isSystemLightMode() {
        return isSystemLightMode(ctx());
    }

    /** The theme in force: the system's when following it, else the stored style (light by default). */
    public static boolean isLightMode() {
        if (isFollowSystem()) {
            return isSystemLightMode();
        }
        // Only a stored 0 means dark. A missing key reads as 1, and without SpHelper the result is
        // light. E.g. not following the system with key_theme_style 0 gives false.
        return !SpHelper.isInitialized() || SpHelper.getInstance().getInt("key_theme_style", 1) != 0;
    }

    public static boolean isDayMode() {
        return isLightMode();
    }

    public static boolean isLightTheme() {
        return isLightMode();
    }

    public static boolean isDarkMode() {
        return !isLightMode();
    }

    public static boolean isDarkTheme() {
        return !isLightMode();
    }

    public static boolean isNightMode() {
        return !isLightMode();
    }

    /** 1 light, 0 dark, as stored under "key_theme_style". */
    public static int getThemeMode() {
        return isLightMode() ? 1 : 0;
    }

    public static String getThemeName() {
        return isLightMode() ? "light" : "dark";
    }

    public static String getThemeStyle() {
        return getThemeName();
    }

    public static String getTheme() {
        return getThemeName();
    }

    public static boolean isThemeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isLightStatusBarSupported() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), the same check
        // StatusBarUtils.setStatusBarDarkTheme makes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isSupportDarkStatusBar() {
        return isLightStatusBarSupported();
    }

    // ---- colours ----

    /** color with its alpha set to alpha (0..1). */
    public static int withAlpha(int color, float alpha) {
        // Rounds and then clamps to 0..255, so alpha outside 0..1 still yields a valid channel;
        // e.g. 0.5 gives round(127.5) = 128 and 1.3 gives 255. The colour's own alpha is replaced.
        int a = Math.max(0, Math.min(255, Math.round(alpha * 255)));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int applyAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int blendColor(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int getColorWithAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    // ---- app and device ----

    public static boolean isAgreed() {
        // False until SpHelper is initialised and holds true, so consent is never assumed.
        return SpHelper.isInitialized() && SpHelper.getInstance().getBoolean("agreement_and_private", false);
    }

    private static PackageInfo packageInfo() {
        try {
            // NameNotFoundException becomes null, which getVersionName maps to "" and
            // getVersionCode maps to 0.
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void openAppMarket(Activity activity, String packageName) {
        try {
            // When no app handles the market: scheme, startActivity throws
            // ActivityNotFoundException, which is logged and otherwise ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.error("ScreenUtils", e);
        }
    }

    /** Starts the app's launcher activity in a new task and finishes activity. */
    public static void restartApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK removes every activity of the existing task before the
            // launcher activity starts, leaving a fresh back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Runs even when no launch intent exists, so the calling activity closes in both cases.
        activity.finish();
    }
}
