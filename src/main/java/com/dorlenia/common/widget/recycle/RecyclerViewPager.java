package com.dorlenia.common.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages item by item: a fling or drag settles on one item, centred, and the
 * page listeners hear each new page once the scroll has settled on it.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private int currentPosition;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.remove(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** A move to the page already shown scrolls nothing, so that page is reported at once. */
    @Override
    public void smoothScrollToPosition(int position) {
        if (position == currentPosition) {
            notifyPage(position);
        } else {
            super.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || layoutManager == null) return;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        // Still off centre: the snap helper scrolls on, and the page is told when it settles.
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) return;
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION && position != currentPosition) notifyPage(position);
    }

    private void notifyPage(int position) {
        int old = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
            listener.OnPageChanged(old, position);
        }
    }
}
