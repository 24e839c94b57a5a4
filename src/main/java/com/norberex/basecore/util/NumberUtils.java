package com.norberex.basecore.util;

/**
 * Short counts for display; see {@link NumberFormatter}.
 */
public class NumberUtils {
    public static String formatCount(long count) {
        return NumberFormatter.formatCount(count);
    }

    public static String formatCount(String count) {
        return NumberFormatter.formatCount(count);
    }
}
