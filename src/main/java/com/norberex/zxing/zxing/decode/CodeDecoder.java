/*
 * Decodes one code from an image with ZXing. Both public methods wrap their pixels in a
 * LuminanceSource and share one private decode, which binarizes the image and runs
 * MultiFormatReader, returning the text or null.
 */
package com.norberex.zxing.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a code from a camera frame or a picture.
 */
public class CodeDecoder {

    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    /** Decodes an NV21 preview frame. */
    public static String decode(byte[] yuv, int width, int height) {
        // The crop covers the whole frame, so the NV21 array is read from its start at full width
        // and height. false means no horizontal flip.
        return decode(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    private static String decode(LuminanceSource source) {
        try {
            // A new reader is made on each call, so calls share no reader state. When no code is
            // found, the result is null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
