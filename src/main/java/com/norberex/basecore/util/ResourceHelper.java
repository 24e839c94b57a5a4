/*
 * Forwards each lookup unchanged to ResourceUtils, so it shares that class's single stored context
 * and works only after ResourceUtils.init has run. getDimen and getDimensionPixelSize both return
 * whole pixels.
 */
package com.norberex.basecore.util;

import android.content.Context;

/**
 * Older name of {@link ResourceUtils}'s lookups.
 */
public class ResourceHelper {
    public static Context getContext() {
        return ResourceUtils.getContext();
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ResourceUtils.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    public static int getDimen(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }
}
