/*
 * Sends messages to Logcat under the tag "bbs". Several names write at debug level, info and print
 * at info level, and v and verbose at verbose level. One info overload uses the caller's tag.
 */
package cn.dradaria.bbs.utils;

import android.util.Log;

/** Debug logging of the old screens, under one tag. */
public class LogUtil {
    private static final String TAG = "bbs";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so it still gets logged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
