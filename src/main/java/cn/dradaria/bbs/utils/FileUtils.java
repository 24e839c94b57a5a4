/*
 * Writes a bitmap as a JPEG to SDPATH/name.jpg, at quality 80 for upload copies and 100 for
 * full-quality ones. The Context overloads also return the written path. Every method goes through
 * save, which creates the directory first and logs failures instead of throwing.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the pictures that the old screens upload or keep: SDPATH + name + ".jpg". */
public class FileUtils {
    /**
     * Not final; AppInitUtils also builds its paths from this value.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /** Compressed copy for upload. */
    public static void saveBitmap(Bitmap bm, String picName) {
        // Writing again under the same name overwrites the earlier file.
        save(bm, new File(SDPATH, picName + ".jpg"), 80);
    }

    /** Full-quality copy. */
    public static void originalsaveBitmap(Bitmap bm, String picName) {
        save(bm, new File(SDPATH, picName + ".jpg"), 100);
    }

    public static String saveBitmap(Context context, Bitmap bm, String picName) {
        File f = new File(SDPATH, picName + ".jpg");
        save(bm, f, 80);
        return f.getPath();
    }

    public static String originalsaveBitmap(Context context, Bitmap bm, String picName) {
        File f = new File(SDPATH, picName + ".jpg");
        save(bm, f, 100);
        return f.getPath();
    }

    static void save(Bitmap bm, File f, int quality) {
        // The mkdirs result is ignored; if the directory is missing, the open below throws and the
        // failure is only logged.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // compress's boolean result is ignored, so an encoding failure goes unreported.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            android.util.Log.w("FileUtils", "save " + f + ": " + e);
        }
    }
}
