package com.dorlenia.common.callback;

import android.view.View;

/**
 * Passes a view's clicks on to the screen's own click handler, at most one a second.
 */
public class ActivityClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MILLIS = 1000;

    private final View.OnClickListener target;
    private long lastClick;

    public ActivityClickListener(View.OnClickListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL_MILLIS) {
            return;
        }
        lastClick = now;
        target.onClick(v);
    }
}
