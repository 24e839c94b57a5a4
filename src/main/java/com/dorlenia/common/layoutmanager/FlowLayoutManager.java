/*
 * Places children in rows from the top left and starts a new row when the next child would pass
 * the inner width. It stops at the first child that would begin row maxLines + 1. Every pass
 * scraps all views and lays out again from position 0.
 */
package com.dorlenia.common.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, wrapping onto a new line when the next item doesn't fit; lines
 * past maxLines are not shown. Items keep their measured sizes; the list doesn't scroll.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int maxLines = Integer.MAX_VALUE;

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // The x check keeps a child wider than the whole row on the row it starts, so no row
            // is ever empty. With inner width 100 and children 40, 40, 40, the third starts row 2
            // because 80 + 40 > 100.
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > width) {
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child that would open the extra row was fetched but not added, so it goes back
            // to the recycler before the loop ends.
            if (line > maxLines) {
                recycler.recycleView(child);
                break;
            }
            addView(child);
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
