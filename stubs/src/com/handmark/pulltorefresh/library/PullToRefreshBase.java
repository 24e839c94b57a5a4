/*
 * Stand-in for Handmark's Android-PullToRefresh library: not served by the registry. A layout
 * around the refreshable view that reports a pull down at the top or a pull up at the bottom to
 * its OnRefreshListener2 and waits for onRefreshComplete before reporting the next.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int PULL_DISTANCE = 120;
    private final T refreshableView;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY = -1;

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first or its last row, so that a pull there refreshes. */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing && listener != null) {
            float dy = ev.getRawY() - downY;
            if (dy > PULL_DISTANCE && isReadyForPullStart()) {
                refreshing = true;
                listener.onPullDownToRefresh(this);
            } else if (-dy > PULL_DISTANCE && isReadyForPullEnd()) {
                refreshing = true;
                listener.onPullUpToRefresh(this);
            }
            downY = -1;
        }
        return false;
    }
}
