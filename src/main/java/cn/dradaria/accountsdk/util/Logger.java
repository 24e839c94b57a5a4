package cn.dradaria.accountsdk.util;

import android.util.Log;

/**
 * The account SDK's log: messages go to logcat under one tag, debug ones only in debug mode.
 */
public class Logger {
    private static final String TAG = "AccountSDK";

    public static boolean DEBUG = false;

    public static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
        debug = isDebug;
    }

    public static void debug(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
