/*
 * Image engine for the picture selector that loads through Glide, from one lazily created shared
 * instance.
 */
package com.luck.picture.lib;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The selector's image engine on Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are center-cropped to fill their cell; loadImage applies no transform.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
