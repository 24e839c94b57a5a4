package com.norberex.reuse.share;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the share attempts per channel of the share panel (1 WeChat, 2 QQ, 3 Weibo, 4 WeChat
 * moments, 5 private letter) for as long as the app runs.
 */
public class ShareRecorder {
    private static final ShareRecorder INSTANCE = new ShareRecorder();

    private final Map<Integer, Integer> counts = new HashMap<>();

    public static ShareRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordShare(int channel) {
        counts.put(channel, getCount(channel) + 1);
    }

    public synchronized int getCount(int channel) {
        Integer n = counts.get(channel);
        return n == null ? 0 : n;
    }
}
