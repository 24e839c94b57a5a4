package com.dorlenia.edit.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Colours the status and navigation bars of a full-screen page; dark status bar text when asked.
 */
public class ImmersiveHelper {

    public static void apply(Activity activity, int statusBarColor, int navigationBarColor, boolean darkStatusBarText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkStatusBarText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
