package cn.dradaria.bbs.utils;

import android.app.Activity;

/** Status bar icon mode (dark icons or light ones). */
public class StatusBarModeUtil {
    public static void setStatusBarMode(Activity activity, boolean dark) {
        StatusBarUtil2.setStatusBarLightMode(activity, dark);
    }
}
