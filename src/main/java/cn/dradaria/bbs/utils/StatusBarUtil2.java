/*
 * Colours the status bar and lays the content out under it, and toggles the light-status-bar flag
 * for dark icons. The four icon-mode methods all call setStatusBarLightMode.
 */
package cn.dradaria.bbs.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and icon mode of the old screens. */
public class StatusBarUtil2 {
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all system UI flags, dropping any light-bar flag set earlier, so
        // setStatusBarLightMode must come after this. The content now extends under the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** dark: dark icons on a light bar. */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, dark);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarLightMode(activity, dark);
    }
}
