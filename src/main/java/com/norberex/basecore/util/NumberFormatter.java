package com.norberex.basecore.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short counts for display: below 10000 as is, then in units of ten thousand ("1.2w"),
 * one decimal, rounded down, a trailing ".0" dropped.
 */
public class NumberFormatter {
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal w = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return w.stripTrailingZeros().toPlainString() + "w";
    }

    /** count given as text; returned unchanged when it is not a whole number. */
    public static String formatCount(String count) {
        try {
            return formatCount(Long.parseLong(count.trim()));
        } catch (RuntimeException e) {
            return count;
        }
    }

    public static String format(long count) {
        return formatCount(count);
    }

    public static String format(String count) {
        return formatCount(count);
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String formatNumber(String count) {
        return formatCount(count);
    }
}
