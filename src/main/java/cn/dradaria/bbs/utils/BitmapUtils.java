package cn.dradaria.bbs.utils;

import android.graphics.Bitmap;

import java.io.IOException;

/** Reads a picture for upload, scaled down like {@link BitMapInfo#revitionImageSize}. */
public class BitmapUtils {
    public static Bitmap getBitmap(String path) throws IOException {
        return BitMapInfo.revitionImageSize(path);
    }
}
