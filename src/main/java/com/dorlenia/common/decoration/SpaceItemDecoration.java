/*
 * Adds a spacing inset after each item except the last, on the right or the bottom depending on
 * the layout manager's orientation. setSpace changes the size used by later layout passes.
 */
package com.dorlenia.common.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap after every item but the last: below it in a vertical list, right of it in a horizontal one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /** 8dp. */
    public SpaceItemDecoration(Context context) {
        // Converts 8dp to pixels, rounding half up: at density 2.75 this is 22 + 0.5, truncated to
        // 22.
        this((int) (8 * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is found by comparing with the state's item count, and it gets no trailing
        // gap.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager gets a bottom gap. GridLayoutManager extends
        // LinearLayoutManager, so its orientation counts too.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
