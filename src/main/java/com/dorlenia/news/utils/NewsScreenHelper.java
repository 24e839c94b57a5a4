/*
 * Eagerly created, process-wide holder of the last time onNewsShown ran, stamped with
 * DateFormatter's current time.
 */
package com.dorlenia.news.utils;

import com.norberex.basecore.util.DateFormatter;

/**
 * Remembers when the messages tab was last shown.
 */
public class NewsScreenHelper {
    private static final NewsScreenHelper INSTANCE = new NewsScreenHelper();

    private long lastShownTime;

    public static NewsScreenHelper getInstance() {
        return INSTANCE;
    }

    public void onNewsShown() {
        lastShownTime = DateFormatter.getCurrentTime();
    }

    /**
     * Returns 0 before onNewsShown's first call.
     */
    public long getLastShownTime() {
        return lastShownTime;
    }
}
