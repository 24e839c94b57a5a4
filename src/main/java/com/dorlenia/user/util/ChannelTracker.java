package com.dorlenia.user.util;

import com.norberex.basecore.util.LogUtils;

/**
 * Counts the 'me' tab's entry clicks by channel (statistics: logged here, no vendor service).
 */
public class ChannelTracker {
    private static final ChannelTracker INSTANCE = new ChannelTracker();

    public static ChannelTracker getInstance() {
        return INSTANCE;
    }

    public void trackClick(int channel) {
        LogUtils.d("ChannelTracker", "click channel " + channel);
    }
}
