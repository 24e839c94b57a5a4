/*
 * Glide configuration that routes every GlideUrl load through an OkHttp-based loader. It uses the
 * OkHttpClient supplied by ProgressManager instead of Glide's default URL connection. The
 * @GlideModule annotation lets Glide's annotation processor find this module and generate the
 * app-level API.
 */
package com.norberex.preview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.norberex.preview.glide.progress.ProgressManager;

import java.io.InputStream;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // 使用ProgressManager提供的OkHttpClient加载图片
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
    }
}
