/*
 * Static helpers that send image loads through Glide into ImageView targets or View backgrounds.
 * Most entry points are overload chains that fill in defaults and end in a worker per shape:
 * rounded, circle, square, fit or adaptive. The view workers check isInvalid, may rewrite an http
 * url with imageMogr2 query parameters, then pick a Drawable request, a Bitmap request or a
 * Drawable request with a 30% preview. They build base options from requestOptions, which reads
 * the shared dataCacheOnly flag, and take placeholders from the static drawables that
 * setPlaceholderColor creates, so that setter must run before loading.
 */
package com.norberex.basecore.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.annotations.SerializedName;
import com.norberex.basecore.constants.BaseApplication;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.norberex.basecore.util.LogUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Describe：图片加载工具类
 */

public class ImageLoaderHelper {

    /**
     * All three stay null until setPlaceholderColor runs; the square one serves square, long,
     * adaptive and some gaussFuzzImage loads, the circle one circle loads, and the rounded one
     * corner loads when the caller passes no error drawable.
     */
    public static Drawable placeholderDrawable, circlePlaceholderDrawable, roundedPlaceholderDrawable; //占位图

    /**
     * Fill colour for the placeholders built by setPlaceholderColor; it is 0, fully transparent in
     * ARGB, until that setter runs.
     */
    @ColorInt
    public static int placeholderColor;//占位图颜色

    /**
     * Read when setPlaceholderColor builds the rounded placeholder and by the overloads that take
     * no corner; changing it later does not reshape a placeholder already built.
     */
    public static float defaultCornerRadius = 4; //默认圆角 dp

    /**
     * When true, requestOptions caches only the source data on disk (DiskCacheStrategy.DATA)
     * instead of ALL; it is read on every requestOptions call, so a change affects later requests
     * only.
     */
    public static boolean dataCacheOnly = false;

    /**
     * Cross-fade factory with setCrossFadeEnabled(true), under which the placeholder fades out
     * while the new image fades in.
     */
    public static DrawableCrossFadeFactory defaultRequestOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    /**
     * 普通方形图
     *
     * @param url
     * @param image
     */
    public static void normalImage(String url, ImageView image) {
        // The two nulls match the Integer width and height overload, not the Drawable and boolean
        // one, so this call loads with original set to true and no size override.
        normalImage(url, image, defaultCornerRadius, null, null);
    }

    /**
     * 普通方形图
     *
     * @param url
     * @param image
     * @param corner 圆角
     */
    public static void normalImage(String url, ImageView image, float corner) {
        // original is true here, so an http url gets the 300-pixel-high thumbnail parameter before
        // loading.
        normalImage(url, image, corner, null, true, null, null);
    }

    /**
     * 普通方形图 跳过内存缓存
     *
     * @param url
     * @param image
     */
    public static void normalImage(String url, ImageView image, float corner, boolean skipMemoryCache) {
        // Same defaults as the corner-only overload, except that skipMemoryCache is passed through
        // to the worker.
        normalImage(url, image, corner, null, true, null, null, skipMemoryCache);
    }

    /**
     * 普通方形图
     *
     * @param url
     * @param image
     */
    public static void normalImage(String url, ImageView image, boolean useOriginal) {
        // Uses defaultCornerRadius; useOriginal decides both thumbnailing for http urls and Bitmap
        // decoding for other models.
        normalImage(url, image, defaultCornerRadius, null, useOriginal, null, null);
    }

    /**
     * 普通方形图
     *
     * @param url      地址
     * @param image    图片容器
     * @param corner   圆角
     * @param original 原始图片
     */
    public static void normalImage(String url, ImageView image, float corner, Drawable error, boolean original) {
        // Passes no size, so the loaded image is sized by the target view.
        normalImage(url, image, corner, error, original, null, null);
    }

    /**
     * 普通方形图
     *
     * @param url    地址
     * @param image  图片容器
     * @param corner 圆角
     * @param width
     * @param height
     */
    public static void normalImage(String url, ImageView image, float corner, @Nullable Integer width, @Nullable Integer height) {
        // Sizes are applied only when both are positive, as requestOptions checks.
        normalImage(url, image, corner, null, true, width, height);
    }

    /**
     * 普通方形图
     *
     * @param url      地址
     * @param image    图片容器
     * @param corner   圆角
     * @param original 原始图片
     * @param width
     * @param height
     */
    public static void normalImage(String url, ImageView image, float corner, Drawable error, boolean original, @Nullable Integer width, @Nullable Integer height) {
        // skipMemoryCache is false here; the worker's explicit value replaces whatever
        // requestOptions chose.
        normalImage(url, image, corner, error, original, width, height, false);
    }

    /**
     * 普通方形图
     *
     * @param url              地址
     * @param image            图片容器
     * @param corner           圆角
     * @param original         原始图片
     * @param width
     * @param height
     * @param skipMemoryCache
     */
    public static void normalImage(String url, ImageView image, float corner, Drawable error, boolean original, @Nullable Integer width, @Nullable Integer height, boolean skipMemoryCache) {
        RequestBuilder<Drawable> request;
        if (isInvalid(image)) return;
        // A null url becomes empty so later string checks work; an empty url is not http and falls
        // to the non-http branches.
        if (null == url) {
            url = "";
        }
        // The thumbnail rewrite needs both original and an http url; an http url ending in
        // a.jpg?v=1 gains &imageMogr2/thumbnail/x300.
        if (original && isHttpUrl(url)) {
            url = thumbnailUrl(url);
        }
        if (isHttpUrl(url)) {
            // The 0.3 thumbnail loads the same url at 30% size first. The error drawable, or else
            // the rounded placeholder, fills the error, placeholder and fallback slots. The image
            // is centre-cropped and then rounded, e.g. corner 4 at density 3 gives a 12 px radius
            // with zero margin.
            request = Glide.with(image.getContext()).load(url)
                    .thumbnail(0.3f)
                    .apply(requestOptions(width, height)
                            .error(error != null ? error : roundedPlaceholderDrawable)
                            .placeholder(error != null ? error : roundedPlaceholderDrawable)
                            .fallback(error != null ? error : roundedPlaceholderDrawable)
                            .skipMemoryCache(skipMemoryCache))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
            request.into(image);

        } else {
            // Non-http models load as a Drawable when original is false, and as a Bitmap drawn
            // through BitmapImageViewTarget when it is true; both use the same placeholders and
            // transforms.
            if (!original) {
                request = Glide.with(image.getContext()).load(url)
                        .apply(requestOptions(width, height)
                                .error(error != null ? error : roundedPlaceholderDrawable)
                                .placeholder(error != null ? error : roundedPlaceholderDrawable)
                                .fallback(error != null ? error : roundedPlaceholderDrawable)
                                .skipMemoryCache(skipMemoryCache))
                        .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
                request.into(image);
            } else {
                Glide.with(image.getContext())
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions(width, height)
                                .error(error != null ? error : roundedPlaceholderDrawable)
                                .placeholder(error != null ? error : roundedPlaceholderDrawable)
                                .fallback(error != null ? error : roundedPlaceholderDrawable)
                                .skipMemoryCache(skipMemoryCache))
                        .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0))
                        .into(new BitmapImageViewTarget(image));
            }
        }
    }

    /**
     * 带缩略图的圆角图，url 不为空时先以其作为缩略请求
     *
     * @param url
     * @param thumb
     * @param imageView
     */
    public static void gaussFuzzImage(String url, String thumb, ImageView imageView, float corner, Drawable error, boolean original) {
        if (isInvalid(imageView)) return;
        // thumb, not url, is the main model below, so only thumb is made non-null and thumbnailed.
        if (null == thumb) {
            thumb = "";
        }
        if (original && isHttpUrl(thumb)) {
            thumb = thumbnailUrl(thumb);
        }
        // Backslashes are stripped from both strings, e.g. a\/b.jpg becomes a/b.jpg;
        // TextUtils.isEmpty also treats a null url as empty.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("\\", "");
        }
        if (!TextUtils.isEmpty(thumb)) {
            thumb = thumb.replace("\\", "");
        }
        RequestBuilder<Drawable> requestBuilder;
        // With a url, its rounded request runs as the thumbnail of the thumb request, so the url
        // image shows until the thumb image is ready.
        if (!TextUtils.isEmpty(url)) {
            requestBuilder = Glide.with(imageView.getContext())
                    .load(url)
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
            // error is passed as given to all three slots and may be null here, unlike the other
            // workers, which fall back to a placeholder.
            Glide.with(imageView.getContext())
                    .load(thumb)
                    .thumbnail(
                            requestBuilder)
                    .apply(requestOptions(null, null).error(error).placeholder(error).fallback(error))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0))
                    .into(imageView);
        } else {

            // Without a url, thumb loads alone with a 30% size preview of itself.
            Glide.with(imageView.getContext())
                    .load(thumb)
                    .thumbnail(
                            0.3f)
                    .apply(requestOptions(null, null).error(error).placeholder(error).fallback(error))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0))
                    .into(imageView);
        }
    }

    /**
     * 带缩略图的圆角图
     *
     * @param url
     * @param thumb
     * @param imageView
     */
    public static void gaussFuzzImage(String url, String thumb, ImageView imageView, float corner, boolean original) {
        // Supplies the rounded placeholder as the error drawable.
        gaussFuzzImage(url, thumb, imageView, corner, roundedPlaceholderDrawable, original);
    }

    /**
     * 带缩略图的图片
     *
     * @param url
     * @param suolve
     * @param image         容器
     * @param defaultImgage 占位图
     * @param useOriginal   是否原始图
     */
    public static void gaussFuzzImage(String url, String suolve, ImageView image, Drawable defaultImgage, boolean useOriginal) {
        // Uses a zero corner, so RoundedCornersTransformation gets radius 0, together with the
        // square placeholderDrawable.
        gaussFuzzImage(url, suolve, image, 0, placeholderDrawable, useOriginal);
    }

    /**
     * 高质量圆角图
     *
     * @param url      地址
     * @param image    图片容器
     * @param corner   圆角
     * @param error    占位图
     * @param original 原始图片
     */
    public static void highQualityImage(String url, ImageView image, float corner, Drawable error, boolean original) {
        highQualityImage(url, image, corner, error, original, null, null);
    }

    /**
     * 高质量圆角图
     *
     * @param url      地址
     * @param image    图片容器
     * @param corner   圆角
     * @param error    占位图
     * @param original 原始图片
     * @param width
     * @param height
     */
    public static void highQualityImage(String url, ImageView image, float corner, Drawable error, boolean original, @Nullable Integer width, @Nullable Integer height) {
        highQualityImage(url, image, corner, error, original, width, height, false);
    }

    /**
     * 高质量圆角图，地址追加图片质量参数
     *
     * @param url              地址
     * @param image            图片容器
     * @param corner           圆角
     * @param error            占位图
     * @param original         原始图片
     * @param width
     * @param height
     * @param skipMemoryCache
     */
    public static void highQualityImage(String url, ImageView image, float corner, Drawable error, boolean original, @Nullable Integer width, @Nullable Integer height, boolean skipMemoryCache) {
        RequestBuilder<Drawable> request;
        if (isInvalid(image)) return;
        // The style parameter is appended before the http test and no thumbnail rewrite is
        // applied. A null url becomes ? plus the style, which is not http and takes the non-http
        // branches.
        String highQualityUrl = imageMogr2OpenHighQuality(url == null ? "" : url);
        if (isHttpUrl(highQualityUrl)) {
            request = Glide.with(image.getContext()).load(highQualityUrl)
                    .thumbnail(0.3f)
                    .apply(requestOptions(width, height)
                            .error(error != null ? error : roundedPlaceholderDrawable)
                            .placeholder(error != null ? error : roundedPlaceholderDrawable)
                            .fallback(error != null ? error : roundedPlaceholderDrawable)
                            .skipMemoryCache(skipMemoryCache))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
            request.into(image);
        } else {
            // Here original only selects Bitmap or Drawable decoding, since the url was never
            // thumbnailed.
            if (!original) {
                request = Glide.with(image.getContext()).load(highQualityUrl)
                        .apply(requestOptions(width, height)
                                .error(error != null ? error : roundedPlaceholderDrawable)
                                .placeholder(error != null ? error : roundedPlaceholderDrawable)
                                .fallback(error != null ? error : roundedPlaceholderDrawable)
                                .skipMemoryCache(skipMemoryCache))
                        .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
                request.into(image);
            } else {
                Glide.with(image.getContext())
                        .asBitmap()
                        .load(highQualityUrl)
                        .apply(requestOptions(width, height)
                                .error(error != null ? error : roundedPlaceholderDrawable)
                                .placeholder(error != null ? error : roundedPlaceholderDrawable)
                                .fallback(error != null ? error : roundedPlaceholderDrawable)
                                .skipMemoryCache(skipMemoryCache))
                        .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0))
                        .into(new BitmapImageViewTarget(image));
            }
        }
    }

    /**
     * 圆角图，默认 4dp 圆角
     *
     * @param model 图片实体
     * @param image 容器
     */
    public static void roundedImage(Object model, ImageView image) {
        // The corner is fixed at 4 dp whatever defaultCornerRadius holds; model may be any type
        // Glide accepts, such as a url string, a file or a resource id.
        if (isInvalid(image)) return;
        Glide.with(image.getContext()).load(model)
                .apply(requestOptions(null, null).error(roundedPlaceholderDrawable).placeholder(roundedPlaceholderDrawable).fallback(roundedPlaceholderDrawable))
                .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(4.0f), 0))
                .into(image);
    }

    /**
     * 加载视频指定帧
     *
     * @param model          图片实体
     * @param image          容器
     * @param frameTimeMicros 帧时间
     */
    public static void loadVideoFrame(Object model, ImageView image, long frameTimeMicros) {
        if (isInvalid(image)) return;
        // frame() selects the video frame at the given time in microseconds, and centerCrop fills
        // the view; no placeholder or error drawable is set.
        Glide.with(image.getContext()).load(model)
                .apply(requestOptions(null, null).frame(frameTimeMicros).centerCrop())
                .into(image);
    }

    /****************************              圆形 加载                                    ***************************/

    /**
     * 圆形图
     *
     * @param url
     * @param image
     */
    public static void circlePhoto(String url, ImageView image) {
        // Defaults original to true, so http urls get the 300-pixel-high thumbnail parameter.
        circlePhoto(url, image, true);
    }

    /**
     * 圆形加载图
     *
     * @param url
     * @param image
     * @param error
     * @param original
     */
    public static void circlePhoto(String url, ImageView image, Drawable error, boolean original) {
        // Same branch structure as normalImage, but with CircleCrop, no size override and the
        // circle placeholder as default.
        if (isInvalid(image)) return;
        if (null == url) url = "";
        RequestBuilder<Drawable> request;
        if (original && isHttpUrl(url)) {
            url = thumbnailUrl(url);
        }
        // CircleCrop clips the image to a circle; the circle placeholder, built with a 10000
        // radius, matches that shape while loading.
        if (isHttpUrl(url)) {
            request = Glide.with(image.getContext())
                    .load(url)
                    .apply(requestOptions(null, null)
                            .error(error != null ? error : circlePlaceholderDrawable)
                            .placeholder(error != null ? error : circlePlaceholderDrawable)
                            .fallback(error != null ? error : circlePlaceholderDrawable))
                    .transform(new CircleCrop());
            request.into(image);
        } else {
            if (!original) {
                request = Glide.with(image.getContext())
                        .load(url)
                        .apply(requestOptions(null, null)
                                .error(error != null ? error : circlePlaceholderDrawable)
                                .placeholder(error != null ? error : circlePlaceholderDrawable)
                                .fallback(error != null ? error : circlePlaceholderDrawable))
                        .transform(new CircleCrop());
                request.into(image);
            } else {
                // Bitmap path for non-http models with original set; skipMemoryCache(false) keeps
                // memory caching on even when dataCacheOnly left it unset.
                Glide.with(image.getContext())
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions(null, null)
                                .skipMemoryCache(false)
                                .error(error != null ? error : circlePlaceholderDrawable)
                                .placeholder(error != null ? error : circlePlaceholderDrawable)
                                .fallback(error != null ? error : circlePlaceholderDrawable))
                        .transform(new CircleCrop())
                        .into(new BitmapImageViewTarget(image));
            }
        }
    }

    /**
     * 圆形加载图，网络图跳过内存缓存并淡入显示
     *
     * @param url
     * @param image
     * @param error
     * @param original
     */
    public static void circlePhotoWithFade(String url, ImageView image, Drawable error, boolean original) {
        if (isInvalid(image)) return;
        if (null == url) url = "";
        RequestBuilder<Drawable> request;
        if (original && isHttpUrl(url)) {
            url = thumbnailUrl(url);
        }
        if (isHttpUrl(url)) {
            // The network branch skips requestOptions entirely: there is no placeholder or error
            // drawable and no HIGH priority, the memory cache is bypassed, only source data is
            // cached on disk, and the image cross-fades in over 500 ms.
            request = Glide.with(image.getContext())
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .transform(new CircleCrop());
            request.into(image);
        } else {
            // Non-http models take the same two paths as circlePhoto.
            if (!original) {
                request = Glide.with(image.getContext())
                        .load(url)
                        .apply(requestOptions(null, null)
                                .error(error != null ? error : circlePlaceholderDrawable)
                                .placeholder(error != null ? error : circlePlaceholderDrawable)
                                .fallback(error != null ? error : circlePlaceholderDrawable))
                        .transform(new CircleCrop());
                request.into(image);
            } else {
                Glide.with(image.getContext())
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions(null, null)
                                .skipMemoryCache(false)
                                .error(error != null ? error : circlePlaceholderDrawable)
                                .placeholder(error != null ? error : circlePlaceholderDrawable)
                                .fallback(error != null ? error : circlePlaceholderDrawable))
                        .transform(new CircleCrop())
                        .into(new BitmapImageViewTarget(image));
            }
        }
    }

    /**
     * @param url
     * @param image
     * @param useOriginal
     */
    public static void circlePhoto(String url, ImageView image, boolean useOriginal) {
        // A null error makes circlePhoto fall back to the circle placeholder.
        circlePhoto(url, image, null, useOriginal);
    }

    /**
     * @param emptyDrawable
     * @param radius 圆角
     */
    public static void setupPlaceholder(GradientDrawable emptyDrawable, float radius) {
        // radius is used in pixels as given; setPlaceholderColor passes 0, 10000 and
        // defaultCornerRadius.
        emptyDrawable.setColor(placeholderColor);
        emptyDrawable.setCornerRadius(radius);
    }

    /**
     * Loads the full bitmap with no options and no view. The listener runs only on success, so a
     * failed load never calls back, and there is no isInvalid-style check on context.
     */
    public static void getGlideBitmap(Context context, String url, BitmapSuccessListener success) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        success.success(resource);
                    }
                });
    }

    /**
     * Callback for getGlideBitmap, called once with the decoded bitmap on success only.
     */
    public interface BitmapSuccessListener {
        void success(Bitmap resource);
    }

    /**
     * Replaces all three shared placeholders with new GradientDrawables in the given colour. Call
     * it before loading, and after setting defaultCornerRadius, since the rounded one reads that
     * value at this moment.
     */
    public static void setPlaceholderColor(@ColorInt int _placeholderColor) {
        LogUtils.logMessage("Glide placeHolder color: " + _placeholderColor);
        placeholderColor = _placeholderColor;
        placeholderDrawable = new GradientDrawable();
        circlePlaceholderDrawable = new GradientDrawable();
        roundedPlaceholderDrawable = new GradientDrawable();
        setupPlaceholder((GradientDrawable) placeholderDrawable, 0);
        // A 10000 radius exceeds half of any realistic size, so the drawable draws as a circle on
        // square bounds or a pill otherwise.
        setupPlaceholder((GradientDrawable) circlePlaceholderDrawable, 10000);
        setupPlaceholder((GradientDrawable) roundedPlaceholderDrawable, defaultCornerRadius);
    }

    /**
     * 为图片地址追加 imageMogr2 缩略参数，默认高度 300
     *
     * @param url 原地址
     * @return 地址url
     */
    public static String thumbnailUrl(String url) {
        // The default bound of 300 applies to height, giving the suffix thumbnail/x300.
        return thumbnailUrl(url, 300);
    }

    public static String thumbnailUrl(String url, final int maxWidth) {
        // useWidth is false here, so the value bounds height despite the parameter name.
        return thumbnailUrl(url, maxWidth, false);
    }

    /**
     * 为图片地址追加 imageMogr2 缩略参数，gif 不处理，尺寸最大 1024
     */
    public static String thumbnailUrl(String url, final int maxHeightOrWidth, boolean useWidth) {
        // Empty urls and urls ending in .gif or .GIF come back unchanged, so animated images are
        // never rewritten.
        if (!TextUtils.isEmpty(url) && !url.endsWith(".gif") && !url.endsWith(".GIF")) {
            // Uses & when the url already has a query, else ?.
            String separator = url.contains("?") ? "&" : "?";
            // The bound is capped at 1024: width mode with 2000 yields thumbnail/1024x, and height
            // mode with 300 yields thumbnail/x300.
            String newUrl = url + separator + "imageMogr2" + '/' + "thumbnail" + '/'
                    + (useWidth ? String.format("%sx", Math.min(maxHeightOrWidth, 1024))
                    : String.format("x%s", Math.min(maxHeightOrWidth, 1024)));
            // Backslashes anywhere in the result are removed, e.g. escaped slashes carried over
            // from JSON.
            if (!TextUtils.isEmpty(newUrl) && newUrl.contains("\\")) {
                newUrl = newUrl.replace("\\", "");
            }
            LogUtils.logKeyValue("rawUrl = ", url);
            LogUtils.logKeyValue("url = ", newUrl);
            url = newUrl;
        }
        return url;
    }

    /**
     * 加载图片作为 View 背景
     *
     * @param url
     * @param target
     * @param width
     * @param height
     * @param corner
     * @param error
     * @param preview
     */
    public static void loadBackground(Object url, final View target, int width, int height, float corner, Drawable error, boolean preview) {
        // Returns silently for a null target, a null url or an empty string; non-string models
        // pass through unchanged.
        if (target == null) {
            return;
        }
        if (url == null || (url instanceof String && TextUtils.isEmpty((String) url))) {
            return;
        }
        // Only string urls starting with http or HTTP are thumbnailed, and only when preview is
        // set.
        if (preview) {
            if (url instanceof String) {
                String modifiedUrl = (String) url;
                if (modifiedUrl.startsWith("http") || modifiedUrl.startsWith("HTTP")) {
                    url = thumbnailUrl(modifiedUrl);
                }
            }
        }
        requestOptions(null, null);
        // The options here contain only the ResizeTransformation with the given width and height,
        // so priority and cache settings stay at Glide's defaults.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new ResizeTransformation(width, height));
        // The drawable is set as the view background in onResourceReady; a failed load leaves the
        // background unchanged, and exceptions from setBackground are printed rather than thrown.
        Glide.with(target.getContext()).load(url)
                .dontAnimate()
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        try {
                            target.setBackground(resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param activity
     * @return
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers treat a missing activity as unusable.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(ImageView imageView) {
        // Glide.with throws for a destroyed activity, so the loaders return early here; only a
        // context that is itself an Activity is checked, and a wrapped one passes.
        return imageView == null || imageView.getContext() == null
                || (imageView.getContext() instanceof Activity && isActivityDestroyed((Activity) imageView.getContext()));
    }

    /**
     * 长原生缩略图 使用 Glide 的 override 或 sizeMutilpier 函数会改变其长宽比，有图片不使用这两个函数
     *
     * @param url
     * @param image
     */
    public static void longImage(String url, ImageView image) {
        longImage(url, image, null);
    }

    public static void longImage(String url, ImageView image, RequestListener<Bitmap> requestListener) {
        if (isInvalid(image)) return;
        // FitCenter keeps the aspect ratio and no thumbnail or override is applied;
        // requestListener may be null, in which case no listener is attached.
        Glide.with(image.getContext())
                .asBitmap()
                .load(url)
                .apply(requestOptions(null, null).error(placeholderDrawable).placeholder(placeholderDrawable).fallback(placeholderDrawable))
                .listener(
                        requestListener
                )
                .transform(new FitCenter())
                .into(image);
    }

    /**
     * 方形自适应缩略图
     *
     * @param url
     * @param image
     */
    public static void squareImage(String url, ImageView image) {
        // original is true: http urls get the thumbnail parameter.
        squareImage(url, image, null, true);
    }

    /**
     * 方形自适应缩略图
     *
     * @param url
     * @param image
     * @param placeholder 占位图
     */
    public static void squareImage(String url, ImageView image, Drawable placeholder) {
        squareImage(url, image, placeholder, true);
    }

    /**
     * 方形自适应缩略图
     *
     * @param url
     * @param image
     */
    public static void squareImage(String url, ImageView image, boolean useOriginal) {
        squareImage(url, image, null, useOriginal);
    }

    /**
     * 方形自适应缩略图
     *
     * @param url
     * @param image
     */
    public static void squareImage(String url, ImageView image, Drawable placeholder, boolean useOriginal) {
        // Same branch structure as normalImage, but with CenterCrop only, no rounding and no size
        // override, and with placeholder defaulting to the square placeholderDrawable.
        if (isInvalid(image)) return;
        RequestBuilder<Drawable> requestBuilder;
        if (null == url) url = "";
        if (useOriginal && isHttpUrl(url)) {
            url = thumbnailUrl(url);
        }
        if (isHttpUrl(url)) {
            requestBuilder = Glide.with(image.getContext()).load(url)
                    .thumbnail(0.3f)
                    .apply(requestOptions(null, null)
                            .error(placeholder != null ? placeholder : placeholderDrawable)
                            .placeholder(placeholder != null ? placeholder : placeholderDrawable)
                            .fallback(placeholder != null ? placeholder : placeholderDrawable))
                    .transform(new CenterCrop());
            requestBuilder.into(image);
        } else {
            if (!useOriginal) {
                requestBuilder = Glide.with(image.getContext()).load(url)
                        .apply(requestOptions(null, null)
                                .error(placeholder != null ? placeholder : placeholderDrawable)
                                .placeholder(placeholder != null ? placeholder : placeholderDrawable)
                                .fallback(placeholder != null ? placeholder : placeholderDrawable))
                        .transform(new CenterCrop());
                requestBuilder.into(image);
            } else {
                // Non-http models with useOriginal set decode as a Bitmap drawn through
                // BitmapImageViewTarget.
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(image.getContext()).asBitmap();
                bitmapRequestBuilder.load(url)
                        .apply(requestOptions(null, null)
                                .error(placeholder != null ? placeholder : placeholderDrawable)
                                .placeholder(placeholder != null ? placeholder : placeholderDrawable)
                                .fallback(placeholder != null ? placeholder : placeholderDrawable))
                        .transform(new CenterCrop())
                        .into(new BitmapImageViewTarget(image));
            }
        }
    }

    /**
     * 方形自适应图
     *
     * @param url         地址
     * @param image       容器
     * @param placeholder 占位图
     * @param crop        是否以 Bitmap 加载
     * @param centerCrop  居中裁剪，否则居中适配
     */
    public static void adaptiveImage(String url, ImageView image, Drawable placeholder, boolean crop, boolean centerCrop) {
        if (isInvalid(image)) return;
        // url is used as given, with no null conversion, thumbnail rewrite or http test. crop
        // picks a Drawable with a 30% preview or a Bitmap without animation, and centerCrop picks
        // CenterCrop or FitCenter.
        if (!crop) {
            Glide.with(image.getContext()).load(url).thumbnail(0.3f)
                    .apply(requestOptions(null, null)
                            .placeholder(placeholder != null ? placeholder : placeholderDrawable)
                            .error(placeholder != null ? placeholder : placeholderDrawable)
                            .fallback(placeholder != null ? placeholder : placeholderDrawable))
                    .transform(centerCrop ? new CenterCrop() : new FitCenter())
                    .into(image);
        } else {
            Glide.with(image.getContext()).asBitmap().dontAnimate().load(url)
                    .apply(requestOptions(null, null)
                            .placeholder(placeholder != null ? placeholder : placeholderDrawable)
                            .error(placeholder != null ? placeholder : placeholderDrawable)
                            .fallback(placeholder != null ? placeholder : placeholderDrawable))
                    .transform(centerCrop ? new CenterCrop() : new FitCenter())
                    .into(new BitmapImageViewTarget(image));
        }
    }

    /**
     * 清除磁盘缓存，主线程调用时在子线程执行
     */
    public static void clearDiskCache(Context context) {
        try {
            // Glide must clear the disk cache off the main thread, so a main-thread call starts a
            // new thread; from any other thread it runs inline and blocks the caller.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMemory(Context context) {
        try {
            // Glide must clear memory on the main thread; from any other thread this call does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trimMemory(Context context, int level) {
        try {
            // Same main-thread rule as clearMemory; level is handed to Glide as the
            // ComponentCallbacks2 trim level.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).trimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RequestBuilder<?> requestBuilder(String url, Context context, float corner) {
        // Defaults to no error drawable, original true so http urls are thumbnailed, and no size
        // override.
        return requestBuilder(url, context, corner, null, true, 2, 500, 500, null, 80, null, null);
    }


    public static RequestBuilder<?> requestBuilder(String url, Context context, float corner, Drawable error, boolean original, int quality, int width, int height, String option, int quality1, @Nullable Integer overrideWidth, @Nullable Integer overrideHeight) {
        // Returns null when context is null, url is null or empty, or the url is still not http
        // after rewriting, so callers must check before calling into().
        RequestBuilder<Drawable> request = null;
        if (context == null) return request;
        if (url == null || TextUtils.isEmpty(url)) return request;
        if (original && isHttpUrl(url)) {
            url = thumbnailUrl(url);
        }
        if (isHttpUrl(url)) {
            // Loads through glideUrlWithReferer, so the request carries the Referer header; the
            // builder is returned unstarted.
            request = Glide.with(context).load(glideUrlWithReferer(url))
                    .apply(requestOptions(overrideWidth, overrideHeight)
                            .error(error != null ? error : roundedPlaceholderDrawable)
                            .placeholder(error != null ? error : roundedPlaceholderDrawable)
                            .fallback(error != null ? error : roundedPlaceholderDrawable))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(dp2px(corner), 0));
        }
        return request;
    }

    /**
     * 默认请求参数：高优先级，按配置选择缓存策略，宽高均大于 0 时指定尺寸
     */
    public static RequestOptions requestOptions(@Nullable Integer width, @Nullable Integer height) {
        // Each call makes fresh options, so chaining error, placeholder or skipMemoryCache onto
        // them affects only one request. The calls below change options in place, since unlocked
        // Glide options return themselves, so their return values can be ignored.
        RequestOptions options = new RequestOptions();
        if (dataCacheOnly) {
            options.priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA);
        } else {
            options
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        // The override applies only when both sizes are positive; (200, 0) or (null, 300) load at
        // the target's own size.
        if (width != null && height != null && width > 0 && height > 0) {
            options.override(width, height);
        }
        return options;
    }

    public static Drawable getRoundedPlaceholder() {
        return roundedPlaceholderDrawable;
    }

    /**
     * 设置图片质量
     *
     * @param url
     * @return
     */
    public static String imageMogr2OpenHighQuality(String url) {
        // Joins BaseApplication.imageStyle to the url with & if it already has a query, else with
        // ?; a null url throws here, so highQualityImage turns null into empty first.
        return url.contains("?") ? String.format("%s&%s", url, BaseApplication.imageStyle)
                : String.format("%s?%s", url, BaseApplication.imageStyle);
    }

    /**
     * 环境标识不为 0 时添加图片水印参数
     *
     * @param url
     * @return
     */
    public static String watermarkUrl(String url) {
        // environment 0 leaves urls unchanged; any other value sends them through addWatermark.
        if (BaseApplication.environment == 0) {
            return url;
        }
        return addWatermark(url);
    }

    /**
     * @param url
     * @return
     */
    public static String addWatermark(String url) {
        // GIFs, urls without either of the two media host markers, and marker urls ending in heif
        // or heic are returned unchanged; the rest get watermarkStyle appended after & or ?.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            return url;
        }
        if (url.contains("forum-media") || url.contains("forum.app.example")) {
            if (url.endsWith("heif") || url.endsWith("heic")) {
                return url;
            }
            String watermarkStyle = BaseApplication.watermarkStyle;
            if (url.contains("?")) {
                url = String.format("%s&%s", url, watermarkStyle);
            } else {
                url = String.format("%s?%s", url, watermarkStyle);
            }
        }
        return url;
    }

    /**
     * 环境标识不为 0 时追加图片参数（水印），同 watermarkUrl
     */
    public static String appendParamsIfEnabled(String url) {
        return watermarkUrl(url);
    }

    public static GlideUrl glideUrlWithReferer(String url) {
        // Each getHeaders call builds a new map holding a single fixed Referer header.
        return new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Referer", "https://api.forum.app.example");
                return headerMap;
            }
        });
    }

    public static boolean isHttpUrl(String url) {
        // Prefix check only, in two case forms: a Http prefix is rejected, while any string
        // starting with http, even without a scheme separator, is accepted.
        return url != null && (url.startsWith("http") || url.startsWith("HTTP")
                || url.startsWith("https") || url.startsWith("HTTPS"));
    }

    public static int dp2px(float corner) {
        // Rounds half up using the system display density: 4 dp at density 2.75 gives 11 + 0.5 =
        // 11.5, cast to 11, and at density 3 gives 12.
        return (int) (corner * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static class PictureBasicInfo implements Serializable {
        @SerializedName("format")
        private String format;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;

        public String getFormat() {
            return format;
        }

        public int getHeight() {
            return height;
        }

        public String getMd5() {
            return md5;
        }

        public String getPhoto_rgb() {
            return photo_rgb;
        }

        public long getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setPhoto_rgb(String photo_rgb) {
            this.photo_rgb = photo_rgb;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @SerializedName("size")
        private long size;
        @SerializedName("md5")
        private String md5;
        @SerializedName("photo_rgb")

        private String photo_rgb;

        @Override
        public String toString() {
            // The string fields are quoted, so a null prints as 'null' and an empty value as ''.
            return "PictureBasicInfo{" +
                    "format='" + format + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", size=" + size +
                    ", md5='" + md5 + '\'' +
                    ", photo_rgb='" + photo_rgb + '\'' +
                    '}';
        }
    }

    /** 圆形图 (the name the sign-in and list screens call it by) */
    public static void loadCircleImage(String url, ImageView image) {
        // Goes through circlePhoto with original true and the circle placeholder.
        circlePhoto(url, image);
    }

    /** 普通方形图 with the default corner */
    public static void loadImage(String url, ImageView image, Drawable error, boolean original) {
        // Uses defaultCornerRadius and reaches the worker with no size override and
        // skipMemoryCache false.
        normalImage(url, image, defaultCornerRadius, error, original);
    }

    /** 普通方形图 with the given corner */
    public static void loadImageWithRadiusAndPlaceholder(String url, ImageView image, float corner, Drawable error, boolean original) {
        normalImage(url, image, corner, error, original);
    }
}
