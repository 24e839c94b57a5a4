/*
 * Routes the push client's lines to logcat through Log, using the given tag or the default. The
 * short names d, i, w, log and logWithTag forward to debug, info and warn. BuildConfig.isDebug
 * reads a system property on each debug or verbose call.
 */
package cn.dradaria.neopush.commons;

import android.util.Log;

/**
 * The push client's log: every line goes to logcat under its tag (or "NeoPush"). Debug and
 * verbose lines only in a debug build.
 */
public class Logger {

    private static final String TAG = "NeoPush";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (BuildConfig.isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        if (BuildConfig.isDebug()) Log.v(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    /**
     * log and logWithTag write at info level, so they print in every build.
     */
    public static void log(String msg) {
        info(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        info(tag, msg);
    }
}
