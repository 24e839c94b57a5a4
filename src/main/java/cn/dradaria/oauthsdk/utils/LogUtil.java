/*
 * Thin wrapper over android.util.Log that writes every entry under the single tag "OAuthSDK".
 * Methods that take a tag put it at the front of the message text.
 */
package cn.dradaria.oauthsdk.utils;

import android.util.Log;

/**
 * The OAuth SDK's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "OAuthSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugValue(String name, String value) {
        Log.d(TAG, name + "=" + value);
    }

    /**
     * The caller's tag does not become the log tag; it is written as a "tag: " prefix inside the
     * message.
     */
    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
