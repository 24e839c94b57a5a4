/*
 * Wraps the XML content in a frame and adds a centered, initially hidden progress bar after
 * inflation; hideLoading and showContent only change visibility.
 */
package com.dorlenia.home.content.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a content view (its first child) and a loading indicator drawn over it.
 */
public class StateLayout extends FrameLayout {
    private final ProgressBar loading;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children, so the content stays child 0 and the bar, drawn last, sits
        // above it.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public void showContent() {
        View content = getChildAt(0);
        // Skips when there is no XML child, because then child 0 is the bar itself.
        if (content != null && content != loading) {
            content.setVisibility(VISIBLE);
        }
    }
}
