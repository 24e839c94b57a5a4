/*
 * Sums file sizes recursively across the internal and external cache directories and formats the
 * total as B, KB or MB, or deletes everything inside both directories while keeping the
 * directories themselves. getExternalCacheDir may return null, and both helpers treat null as an
 * empty directory.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's caches (internal and external cache dirs). */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Example: 1536 bytes gives "1.50KB"; 3,145,728 bytes gives "3.00MB".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] list = f.listFiles();
        if (list != null) for (File c : list) n += size(c);
        return n;
    }

    private static void delete(File f) {
        if (f == null || !f.exists()) return;
        File[] list = f.listFiles();
        // Subdirectories are emptied first, so their own delete afterwards can succeed.
        if (list != null) for (File c : list) {
            if (c.isDirectory()) delete(c);
            c.delete();
        }
    }
}
