/*
 * Wraps Glide calls that load images into ImageViews. Each public loader first checks the view and
 * its hosting Activity through isInvalid, then builds its request from getRequestOptions, which
 * sets high priority and the cache policy. loadUri chooses among a thumbnail-first web load, a
 * plain load and a bitmap load into TransformationUtil, and can first rewrite web links with
 * refactorTencentOssUrl2. loadVideoCover decodes a single video frame.
 */
package com.luck.picture.lib.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;


public class ImageLoadUtils {
    private static final float THUMBNAIL = 0.3f;
    /**
     * Nothing in this class reassigns it, so requests take the full disk-cache branch.
     */
    private static boolean nonCache = false; //true is no cache, false is cache

    private static boolean checkWebUrl(String str) {
        return str.startsWith("http") || str.startsWith("HTTP")
                || str.startsWith("https") || str.startsWith("HTTPS");
    }

    private static RequestOptions getRequestOptions(@Nullable Integer width, @Nullable Integer height) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.HIGH);
        if (nonCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            requestOptions.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // The size override applies only when both sides are positive. Every call here passes
        // null, so Glide sizes the image to the target.
        if (width != null && height != null && width > 0 && height > 0) {
            requestOptions.override(width, height);
        }
        return requestOptions;
    }

    private static boolean isDestroy(@Nullable Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The view's context is cast to Activity, so views must be hosted in an Activity; a finishing
     * or destroyed Activity skips the load.
     */
    private static boolean isInvalid(ImageView imageView) {
        return imageView == null || imageView.getContext() == null || isDestroy((Activity) imageView.getContext());
    }


    public static void loadUri(String url, ImageView imageView, boolean refactor) {
        if (isInvalid(imageView)) return;
        if (url == null) {
            url = "";
        }
        // With refactor set, a web link gains thumbnail query parameters first and still goes
        // through the web branch below.
        if (refactor && checkWebUrl(url)) {
            url = refactorTencentOssUrl2(url);
        }
        if (checkWebUrl(url)) {
            // Web links also request a thumbnail at 30% of full size, which is shown while the
            // full image loads.
            Glide.with(imageView.getContext())

                    .load(url)
                    .thumbnail(THUMBNAIL)
                    .apply(getRequestOptions(null, null))
                    .transform(new CenterInside()).into(imageView);
        } else if (!refactor) {
            Glide.with(imageView.getContext())

                    .load(url)
                    .apply(getRequestOptions(null, null))
                    .transform(new CenterInside()).into(imageView);
        } else {
            // Reached only when refactor is set and the url is not a web link; the url is loaded
            // as a Bitmap so TransformationUtil can cap the view at screen size.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(getRequestOptions(null, null))
                    .transform(new CenterInside()).into(new TransformationUtil(imageView));
        }
    }

    public static void loadVideoCover(Object o, ImageView imageView,long time) {
        if (isInvalid(imageView)) return;
        // Glide's frame option takes a time in microseconds, so the caller's time picks which
        // video frame is decoded before it is center-cropped.
        Glide.with(imageView.getContext())
                .load(o)
                .apply(getRequestOptions(null, null)
                        .frame(time)
                        .centerCrop()
                )
                .into(imageView);
    }



    /**
     * 设置封面图压缩
     *
     * @param originalUrl 原始链接
     * @return 支持压缩链接
     */
    public static String refactorTencentOssUrl2(String originalUrl) {
        return refactorTencentOssUrl2(originalUrl, 300);
    }


    public static String refactorTencentOssUrl2(String originalUrl, int imageSize) {
        return refactorTencentOssUrl2(originalUrl, imageSize, false);
    }

    public static String refactorTencentOssUrl2(String originalUrl, int imageSize, boolean hasWidth) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        if (originalUrl.endsWith(".gif") || originalUrl.endsWith(".GIF")) {
            return originalUrl;
        }
        String tempUrl = originalUrl;
        String splicString = "?";
        if (tempUrl.contains("?")) {
            splicString = "&";
        }
        tempUrl = String.format(Locale.ENGLISH, "%s%simageMogr2/thumbnail/%s", originalUrl, splicString, (hasWidth ? String.format(Locale.ENGLISH, "%dx", Math.min(imageSize, 1024)) : String.format(Locale.ENGLISH, "x%d", Math.min(imageSize, 1024))));
        if (!TextUtils.isEmpty(tempUrl) && tempUrl.contains("\\")) {
            tempUrl = tempUrl.replace("\\", "");
        }
        return tempUrl;
    }

}
