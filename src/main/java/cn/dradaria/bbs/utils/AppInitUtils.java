package cn.dradaria.bbs.utils;

import android.graphics.Bitmap;

import java.io.File;

/** Keeps a picture for upload under FileUtils.SDPATH and gives its file. */
public class AppInitUtils {
    public static File saveBitmap(Bitmap bm, String picName) {
        File f = new File(FileUtils.SDPATH, picName + ".jpg");
        FileUtils.save(bm, f, 80);
        return f;
    }
}
