/*
 * Computes per-cell insets for a grid RecyclerView. getItemOffsets reads the span count from the
 * layout manager and finds the cell's column. It then splits the spacing so every column loses the
 * same width and adjacent cells end up spacing apart, and it gives every cell spacing below it.
 */
package com.dorlenia.common.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps in a grid (the span count is read from its layout manager): spacing between cells and
 * edgeSpacing on the outer left and right edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;

    public GridSpaceItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    /** 8dp. */
    public GridSpaceItemDecoration(Context context) {
        // Rounds 8dp to pixels: at density 2.75, 8 × 2.75 + 0.5 = 22.5, which truncates to 22.
        this(context, (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public void setSpace(int spacing) {
        this.spacing = spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setEdgeSpacing(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * Layout managers other than the two grid types count as one span, which gives each item
     * edgeSpacing on both sides.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = spanCount(parent);
        int column;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {
            // position % spans is the column only while each item takes one span.
            column = position % spans;
        }
        // each cell gives up the same width: (2 * edge + (spans - 1) * spacing) / spans
        int total = 2 * edgeSpacing + (spans - 1) * spacing;
        // For example, with 3 spans, spacing 12 and edge 0, total is 24 and perCell 8. The columns
        // get left/right insets of 0/8, 4/4 and 8/0, so each inner gap is 12. Any remainder the
        // division drops comes off the last column's right inset.
        int perCell = total / spans;
        outRect.left = edgeSpacing + column * (spacing - perCell);
        outRect.right = perCell - outRect.left;
        outRect.bottom = spacing;
    }
}
