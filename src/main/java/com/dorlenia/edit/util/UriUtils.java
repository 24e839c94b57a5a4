package com.dorlenia.edit.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * Which pictures can be cropped: the mime type of a link, a content uri or a file, and the types the
 * crop screen refuses (animated gif and webp, and anything not a picture).
 */
public class UriUtils {

    public static boolean isUrl(String uri) {
        return uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static String getMimeTypeFromPath(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }

    public static String getMimeType(Context context, Uri uri) {
        return "content".equals(uri.getScheme()) ? context.getContentResolver().getType(uri) : getMimeTypeFromPath(uri.getPath());
    }

    public static boolean isNonCroppableMimeType(String mimeType) {
        return mimeType != null && (mimeType.endsWith("gif") || mimeType.endsWith("webp") || !mimeType.startsWith("image/"));
    }

    public static boolean isNonCroppableUrlType(String mimeType) {
        return isNonCroppableMimeType(mimeType);
    }
}
