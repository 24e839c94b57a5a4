/*
 * Shows a short toast at most once per 1500 ms window; isShowToast is both the throttle check and
 * the clock update.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class PictureToastUtils {

    private static final long TIME = 1500L;

    private static long lastToastTime;

    /**
     * Returns true when a call falls inside the window, meaning skip; skipped calls keep the old
     * timestamp, so a call 1600 ms after a shown toast shows.
     */
    public static boolean isShowToast() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastToastTime < TIME) {
            return true;
        } else {
            lastToastTime = currentTimeMillis;
            return false;
        }
    }


    public static void s(Context context, String msg) {
        if (!isShowToast()) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
