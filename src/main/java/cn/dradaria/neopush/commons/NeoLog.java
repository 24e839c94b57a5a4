/*
 * Writes lines to logcat with an explicit tag or the default one. Info and error lines print in
 * every build, while debug lines print only when BuildConfig.isDebug is true.
 */
package cn.dradaria.neopush.commons;

import android.util.Log;

/**
 * The SDKs' short log calls; a call without a tag logs under "NeoLog".
 */
public class NeoLog {

    private static final String TAG = "NeoLog";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
