/*
 * Forwards every scroll offset change to one listener, then for the same change reports reaching
 * the top or, failing that, the bottom. Both edge calls repeat on every change made while at that
 * edge.
 */
package com.dorlenia.common.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that tells its listener of every scroll and of reaching the top or the bottom.
 */
public class MyScrollView extends NestedScrollView {
    private OnScrollChangeListener scrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);

        void onScrollToStart();

        void onScrollToEnd();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollChangeListener == null) {
            return;
        }
        scrollChangeListener.onScrollChanged(x, y, oldX, oldY);
        View child = getChildAt(0);
        // The top is checked first, so content too short to scroll reports only the start.
        if (y <= 0) {
            scrollChangeListener.onScrollToStart();
        } else if (child != null && y + getHeight() >= child.getMeasuredHeight()) {
            scrollChangeListener.onScrollToEnd();
        }
    }
}
