/*
 * Both methods return the result of baseUtil.isNetworkAvailable, so they always agree.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;

/** Whether a network connection is up. */
public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return baseUtil.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return baseUtil.isNetworkAvailable(context);
    }
}
