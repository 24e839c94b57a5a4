/*
 * Wraps an OnItemClickListener and drops any item click that arrives less than MIN_INTERVAL_MILLIS
 * after the last click it passed on.
 */
package com.dorlenia.common.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Passes a list's item clicks on, at most one a second.
 */
public class ClickDebounceListener implements OnItemClickListener {
    public static final long MIN_INTERVAL_MILLIS = 1000;

    private final OnItemClickListener target;
    /**
     * Starts at 0, so the first click passes; it is updated only by clicks that get through, and
     * one value covers all positions.
     */
    private long lastClick;

    public ClickDebounceListener(OnItemClickListener target) {
        this.target = target;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long now = System.currentTimeMillis();
        // Example: clicks at 10000 ms and 10400 ms; the second gives 400 < 1000 and is dropped,
        // one at 11000 ms passes.
        if (now - lastClick < MIN_INTERVAL_MILLIS) {
            return;
        }
        lastClick = now;
        target.onItemClick(adapter, view, position);
    }
}
