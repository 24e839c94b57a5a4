package com.norberex.basecore.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Skin-aware resource lookups: in dark mode a resource named X is read as X_dark when the app has
 * one (the built-in "dark" skin), otherwise as X.
 */
public class DrawableUtils {
    private static final DrawableUtils INSTANCE = new DrawableUtils();

    public static DrawableUtils getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(int resId) {
        return getDrawable(ResourceUtils.getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, skinId(context, resId));
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, skinId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, skinId(context, resId));
    }

    /** The id of resId's "_dark" twin in dark mode, when there is one; resId otherwise. */
    static int skinId(Context context, int resId) {
        if (resId == 0 || context == null || ScreenUtils.isLightMode()) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            String name = res.getResourceEntryName(resId);
            if (name.endsWith("_dark")) {
                return resId;
            }
            int dark = res.getIdentifier(name + "_dark", res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return dark != 0 ? dark : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
