/*
 * Delegates string and int puts and gets to PrefsUtil, so values written through either class are
 * read by both under the same keys.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;

/** The put/get spelling of {@link PrefsUtil}, over the same preferences file. */
public class PrefsUtils {

    public static void putString(Context context, String key, String value) {
        PrefsUtil.setString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefsUtil.getString(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        PrefsUtil.setInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PrefsUtil.getInt2(context, key, defValue);
    }
}
