/*
 * Maps the selector's media kinds to PictureConfig constants and classifies MIME type strings by
 * prefix; each is-check returns false on null.
 */
package com.luck.picture.lib.config;

import android.text.TextUtils;

/**
 * Media kinds the selector opens with, and checks on MIME type strings.
 */
public final class PictureMimeType {

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean isGif(String mimeType) {
        // Only the all-lower and all-upper spellings match; image/Gif does not.
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isHasHttp(String path) {
        // True for any non-empty path starting with http, which already covers https.
        return !TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith("https"));
    }

    /**
     * Media type of a MIME type string: {@link PictureConfig#TYPE_VIDEO}, {@link PictureConfig#TYPE_AUDIO},
     * or {@link PictureConfig#TYPE_IMAGE} for anything else.
     */
    public static int getMimeType(String mimeType) {
        // Video is tested before audio, and anything else counts as an image: null or
        // application/pdf both give TYPE_IMAGE.
        if (isHasVideo(mimeType)) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (isHasAudio(mimeType)) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
