/*
 * Gives each grid cell left and right insets that add up to an equal gap between columns, and a
 * top inset for every row after the first. The column is the adapter position modulo spanCount, so
 * each item counts as one span.
 */
package com.dorlenia.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: horizontal between columns,
 * vertical between rows; none on the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /** The same spacing both ways. */
    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this(spanCount, spacing, spacing);
    }

    public void setSpace(int spacing) {
        horizontalSpacing = spacing;
        verticalSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // spanCount must be above zero, or this modulo throws.
        int column = position % spanCount;
        // The left and right insets add up across each gap. With spanCount 3 and spacing 30, the
        // columns get (0,20), (10,10) and (20,0), so each inner gap is 20+10=30 and the outer
        // edges stay 0.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Only positions from spanCount on get a top gap, so the first row sits flush with the
        // top.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
