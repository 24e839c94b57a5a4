/*
 * Sets the status bar colour through StatusBarUtil2, darkened the same way as StatusBarUtil. The
 * translucent variant uses black at the given alpha and pads the given view's top by the bar
 * height, because StatusBarUtil2 lays content out under the bar.
 */
package cn.dradaria.bbs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Status bar colour with an alpha (0-255) laid over it, and a translucent bar over a given view. */
public class StatusBarUtils {
    public static void setColor(Activity activity, int color, int alpha) {
        StatusBarUtil2.setStatusBarColor(activity, blend(color, alpha));
    }

    public static void setTranslucentForView(Activity activity, int alpha, View needOffsetView) {
        StatusBarUtil2.setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            // Replaces the top padding rather than adding to it, so repeated calls leave the same
            // padding.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), statusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    private static int blend(int color, int alpha) {
        // Alpha 0 gives a = 1, which leaves the colour unchanged apart from being made opaque.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a + .5), (int) (Color.green(color) * a + .5), (int) (Color.blue(color) * a + .5));
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system dimension is not found.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
