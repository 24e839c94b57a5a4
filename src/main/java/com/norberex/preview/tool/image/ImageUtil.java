package com.norberex.preview.tool.image;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtil {

    /** The picture's type from its header, e.g. "jpeg", "png", "gif"; "jpeg" when unknown. */
    public static String getImageTypeWithMime(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        if (TextUtils.isEmpty(type)) {
            return "jpeg";
        }
        return type.substring(type.indexOf('/') + 1);
    }

    /** Whether the picture at path is a GIF, by its header. */
    public static boolean isGifImageWithMime(String path) {
        return "gif".equals(getImageTypeWithMime(path));
    }
}
