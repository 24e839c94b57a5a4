package com.norberex.preview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.norberex.preview.glide.progress.ProgressManager;

import h2.a_2;

import java.io.InputStream;

import y1.h_2;

/**
 * Registered through the GlideModule annotation.
 */
@GlideModule
public class MyGlideModule extends a_2 {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The parent call runs first, so its registrations come before the loader added below.
        super.registerComponents(context, glide, registry);
        // 使用ProgressManager提供的OkHttpClient加载图片
        registry.r(h_2.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
    }
}
