/*
 * Empties the internal and external cache directories, deleting their contents depth first and
 * leaving the directories themselves in place.
 */
package com.norberex.basecore.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directories (internal and external): emptied, the directories themselves kept.
 */
public class CacheUtils {
    public static void clearAll(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // A directory is emptied first because File.delete fails on a directory that still
                // has contents.
                clear(f);
            }
            f.delete();
        }
    }
}
