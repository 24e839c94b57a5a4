package com.norberex.basecore.util;

/**
 * Short names for the resource lookups of {@link ResourceUtils}.
 */
public class ResUtils {
    public static int getDimen(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }
}
