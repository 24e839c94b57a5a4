/*
 * Decides whether a view may be dragged. A RecyclerView may be dragged only when its last item is
 * fully visible, a HorizontalScrollView only when it has scrolled to its right edge, and any other
 * view always.
 */
package com.dorlenia.common.widget.drag;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


public class DefaultDragChecker implements DragChecker {

    /**
     * 检查RecyclerView是否已经滑动到底部
     *
     * @param recyclerView 需要检测的RecyclerView
     * @return true:已经到达底部
     */
    private boolean recyclerBottom(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A missing or empty adapter never counts as being at the bottom.
        if (null == adapter || adapter.getItemCount() == 0)
            return false;
        int lastPosition = -1;
        // 判断是哪种布局管理器
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the single cast covers both.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] into = new int[spanCount];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(into);
            lastPosition = into[0];
            // Takes the largest position across spans; spans reporting [7, 9] give 9.
            for (int i = 0; i < spanCount; i++) {
                if (into[i] > lastPosition) {
                    lastPosition = into[i];
                }
            }
        } else
            throw new IllegalArgumentException("still not support other LayoutManager");
        // With 10 items, only last position 9 counts as the bottom.
        return lastPosition == (adapter.getItemCount() - 1);
    }

    @Override
    public boolean canDrag(View v) {
        if (v instanceof RecyclerView)
            return recyclerBottom((RecyclerView) v);
        if (v instanceof HorizontalScrollView) {
            // Child width 1000, scroll 200, view 600: 800 > 600, so it is not yet at the end; at
            // scroll 400, 600 is not greater, so dragging is allowed.
            if (((HorizontalScrollView) v).getChildAt(0).getMeasuredWidth() - v.getScrollX() > v.getMeasuredWidth())
                return false;
            else
                return true;
        }
        return true;
    }
}
