/*
 * Keeps one static context, set by init, and reads resources through it. Every getter dereferences
 * that field, so calling one before init throws NullPointerException. Colour and drawable lookups
 * go through DrawableUtils, while getRawColor reads the colour resource directly with
 * ContextCompat. The format-string and dimension methods are several names for two underlying
 * calls.
 */
package com.norberex.basecore.util;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads strings, colours, dimensions and drawables from the application context set by init.
 */
public class ResourceUtils {
    private static Context context;

    public static void init(Context ctx) {
        // The application context lives as long as the process, so keeping it in a static field
        // holds no activity alive. ctx itself is stored only when it returns no application
        // context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        // The cast holds only when init stored an Application, which is the usual result of
        // getApplicationContext.
        return (Application) context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getStringFormat(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** Colour of the active skin (the "_dark" variant in dark mode). */
    public static int getColor(int resId) {
        return DrawableUtils.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return DrawableUtils.getDrawable(context, resId);
    }

    /** Dimension in whole pixels. */
    public static int getDimensionPixelSize(int resId) {
        // Android rounds the raw size to an int, and any nonzero size yields at least 1 pixel,
        // e.g. 0.4 px becomes 1.
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimens(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Package-private. It gives the colour resource as declared, without going through
     * DrawableUtils as getColor does.
     */
    static int getRawColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
