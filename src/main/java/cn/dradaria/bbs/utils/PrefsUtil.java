/*
 * Wraps one private preferences file. Setters write with apply, and getters return the stored
 * value or the given default. The multi-process pair opens the same file name with
 * MODE_MULTI_PROCESS, so they read and write the same keys as the plain methods.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old screens' preferences: one file, read and written by key. The multi-process pair opens
 * the same file in multi-process mode, for values another process of the app also reads.
 */
public class PrefsUtil {
    private static final String NAME = "bbs_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call in the same process sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // Keys are typed: reading a key with the getter of another type throws ClassCastException.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    @SuppressWarnings("deprecation")
    public static void setMultiProcessString(Context context, String key, String value) {
        // Same file name as prefs(), so getString also sees this value.
        context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(key, value).apply();
    }

    @SuppressWarnings("deprecation")
    public static String getMultiProcessString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(key, defValue);
    }
}
