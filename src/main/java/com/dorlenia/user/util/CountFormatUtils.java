package com.dorlenia.user.util;

import com.norberex.basecore.util.NumberFormatter;

/**
 * Counts for the user lists: praise counts come as numbers, fan counts as text.
 */
public class CountFormatUtils {
    public static String formatCount(String count) {
        return NumberFormatter.formatCount(count == null ? "0" : count);
    }

    public static String formatPraiseCount(long count) {
        return NumberFormatter.formatCount(count);
    }
}
