package com.norberex.basecore.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Counts from ten thousand on are shown in units of ten thousand, one decimal, rounded down. */
public class NumberFormatterTest {
    @Test
    public void largeCountsAreShortened() {
        assertEquals("9999", NumberFormatter.formatCount(9999));
        assertEquals("1w", NumberFormatter.formatCount(10000));
        assertEquals("1.2w", NumberFormatter.formatCount(12999));
        assertEquals("abc", NumberFormatter.formatCount("abc"));
    }
}
