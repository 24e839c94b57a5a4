package cn.dradaria.bbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Picture loading for upload: scaled-down or full-size decoding, Base64 text, saving a picture from the web. */
public class BitMapInfo {
    /** Decodes a picture scaled down until both sides are at most 1000 px. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        return decode(path, 1000);
    }

    /** Decodes a picture scaled down only past 4000 px a side. */
    public static Bitmap originalrevitionImageSize(String path) throws IOException {
        return decode(path, 4000);
    }

    private static Bitmap decode(String path, int max) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(new File(path))) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int scale = 1;
        while (o.outWidth / scale > max || o.outHeight / scale > max) scale *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = scale;
        try (InputStream in = new FileInputStream(new File(path))) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    /** The file's bytes (or, without a path, the bitmap's JPEG) as Base64 text. */
    public static String imgToBase64(String path, Bitmap bitmap) {
        try {
            byte[] bytes;
            if (path != null) {
                try (InputStream in = new FileInputStream(path)) {
                    bytes = readAll(in);
                }
            } else {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bytes = out.toByteArray();
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /** Fetches the picture at url in the background and keeps it under FileUtils.SDPATH. */
    public static void downLoadBitmap(Context context, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bm = BitmapFactory.decodeStream(in);
                if (bm != null) FileUtils.originalsaveBitmap(bm, "" + System.currentTimeMillis());
            } catch (IOException e) {
                android.util.Log.w("BitMapInfo", "download " + url + ": " + e);
            }
        }).start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
