package com.norberex.basecore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Image files in the app's cache ("cover" folder), file checks and sizes for display.
 */
public class FileHelper {

    private static File coverDir(Context context) {
        File dir = new File(context.getCacheDir(), "cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.error("FileHelper", e);
            return false;
        }
    }

    /** Saves bitmap as a new JPEG in the cache; its file Uri, or null when it can't be written. */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(coverDir(context), "img_" + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file) ? Uri.fromFile(file) : null;
    }

    /** Saves bitmap as fileName's cover JPEG in the cache; its path, or "" when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(coverDir(ResourceUtils.getContext()), baseName(fileName) + ".jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /** Gives the cover at coverPath fileName's cover name beside it; the cover's path ("" when none). */
    public static String createCoverPath(String coverPath, String fileName) {
        if (TextUtils.isEmpty(coverPath) || !exists(coverPath)) {
            return "";
        }
        File cover = new File(coverPath);
        File named = new File(cover.getParentFile(), baseName(fileName) + ".jpg");
        return cover.equals(named) || cover.renameTo(named) ? named.getAbsolutePath() : coverPath;
    }

    private static String baseName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "cover_" + System.currentTimeMillis();
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** bytes as "512B", "1.5KB", "2.3MB", "1.1GB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /** bytes given as text; returned unchanged when it is not a number. */
    public static String formatFileSize(String bytes) {
        try {
            return formatFileSize(Long.parseLong(bytes.trim()));
        } catch (RuntimeException e) {
            return bytes;
        }
    }
}
