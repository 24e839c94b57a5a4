/*
 * A Glide bitmap transformation that stretches each image to one fixed width and height. It
 * ignores the target size Glide passes in and the source's aspect ratio.
 */
package com.norberex.basecore.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales the bitmap to exactly the given width and height.
 */
public class ResizeTransformation extends BitmapTransformation {
    private final int width;
    private final int height;

    public ResizeTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap that already has the size is returned as is, so no scaled copy is made.
        if (toTransform.getWidth() == width && toTransform.getHeight() == height) return toTransform;
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResizeTransformation && ((ResizeTransformation) o).width == width
                && ((ResizeTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because the same width and height give the same hash; for example,
        // 300x200 gives 31*300+200 = 9500.
        return 31 * width + height;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide keys cached results on these bytes, so the size is part of them; otherwise two
        // resizes to different sizes would share one cache entry.
        messageDigest.update(("ResizeTransformation" + width + "x" + height).getBytes(Charset.forName("UTF-8")));
    }
}
