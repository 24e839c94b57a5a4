/*
 * Reports paging events from a LinearLayoutManager. A PagerSnapHelper and a child-attach listener
 * are hooked on when it joins a RecyclerView and removed when it leaves. Scroll state changes
 * become onScrolling or onPageSelected, and the last vertical scroll step sets the direction given
 * to onPageRelease.
 */
package com.dorlenia.common.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.widget.OnViewPagerListener;

/**
 * A LinearLayoutManager that turns one full page at a time (PagerSnapHelper) and tells its
 * OnViewPagerListener when the first page is laid out, a page is selected or released.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private boolean scrollEnabled = true;
    /**
     * The last dy passed to scrollVerticallyBy; its sign tells which way the pages are moving.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Fires when an attach leaves exactly one child, which happens for the first page put
            // into an empty list.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete(getPosition(view));
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (listener != null) {
                // drift >= 0 counts as moving forward, including before any scroll has happened.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener);
        snapHelper.attachToRecyclerView(null);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener == null) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest the snapped view is the selected page; the flag is true only for the
            // adapter's last item.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        } else {
            listener.onScrolling(state);
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is switched off; a horizontal list ignores scrollEnabled.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling, so views detached during this step see its direction.
        drift = dy;
        if (listener != null) {
            listener.scrollVertically(dy);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
