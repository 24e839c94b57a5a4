package com.dorlenia.user.util;

import com.norberex.basecore.util.NumberFormatter;

/**
 * The counts on the 'me' tab (feed, follows, fans, posts), given as text by the server.
 */
public class CountFormatter {
    public static String format(String count) {
        return NumberFormatter.format(count == null ? "0" : count);
    }

    public static String format(long count) {
        return NumberFormatter.format(count);
    }
}
