package com.dorlenia.user.util;

/**
 * Height of a content cover shown at a given width: the picture's own ratio when its size is
 * known, else a square.
 */
public class CoverSizeUtils {
    public static int calculateCoverHeight(int width, String w, String h, String masterType, String type) {
        try {
            float pw = Float.parseFloat(w);
            float ph = Float.parseFloat(h);
            if (pw > 0 && ph > 0) {
                return Math.round(width * ph / pw);
            }
        } catch (RuntimeException ignored) {
            // size unknown
        }
        return width;
    }
}
