/*
 * Stand-in for xUtils' BitmapUtils: not served by the registry; display() loads the image into the
 * view with Glide, which the app already uses.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Glide keeps its own disk and memory caches; the switches are kept for the callers. */
    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        if (container instanceof ImageView) {
            Glide.with(context).load(uri).into((ImageView) container);
        }
    }
}
