package com.norberex.reuse.util;

import android.app.Activity;

import com.norberex.basecore.util.StatusBarUtils;

/**
 * Status bar set-up of the full-screen web pages: the page draws under a transparent status bar.
 */
public class ActivityUiHelper {

    public static void setStatusBarTransparent(Activity activity) {
        StatusBarUtils.setTranslucentStatus(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }
}
