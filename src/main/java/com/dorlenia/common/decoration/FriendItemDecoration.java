/*
 * Lays out and draws the section headers that a SectionHeaderAdapter supplies for a RecyclerView.
 * getItemOffsets reserves header height above each row that starts a section. onDrawOver paints
 * headers into that space, plus one for the first visible row that the next section pushes up.
 * Both go through headerFor, which rebinds and re-measures a single reused header for each
 * position.
 */
package com.dorlenia.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the section headers of a contact list (a SectionHeaderAdapter) above the first row of each
 * section; the header of the top section stays at the top while its rows scroll under it.
 */
public class FriendItemDecoration extends RecyclerView.ItemDecoration {
    private final SectionHeaderAdapter<RecyclerView.ViewHolder> adapter;
    /**
     * This holder is created on first use and shared by every header. Each headerFor call rebinds
     * it, so its view must be measured or drawn before the next call.
     */
    private RecyclerView.ViewHolder header;

    @SuppressWarnings("unchecked")
    public FriendItemDecoration(SectionHeaderAdapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (SectionHeaderAdapter<RecyclerView.ViewHolder>) adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = headerFor(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int top = Integer.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A negative header id marks a row with no header.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            if (i == 0 || startsSection(position)) {
                View h = headerFor(parent, position);
                // A header sits just above its row, in the offset reserved for it, but never above
                // the list's top edge.
                int y = Math.max(0, child.getTop() - h.getHeight());
                // When the first visible row is the last of its section and its bottom is above
                // the header's height, the header moves up with it. For example, a header of 40
                // and a bottom of 25 give y = -15.
                if (i == 0 && position + 1 < adapter.getItemCount() && startsSection(position + 1) && child.getBottom() < h.getHeight()) {
                    y = child.getBottom() - h.getHeight();
                }
                // top starts at Integer.MIN_VALUE so the first header is always drawn; later ones
                // are drawn only below the last drawn position.
                if (y > top) {
                    c.save();
                    c.translate(0, y);
                    h.draw(c);
                    c.restore();
                    top = y;
                }
            }
        }
    }

    private boolean startsSection(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    private View headerFor(RecyclerView parent, int position) {
        if (header == null) {
            header = adapter.onCreateHeaderViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(header, position);
        View v = header.itemView;
        // The width is exact, the list's width minus its horizontal padding. The height is exact
        // only when the layout params give a positive height; otherwise the header measures to its
        // content.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int height = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
        v.layout(parent.getPaddingLeft(), 0, parent.getPaddingLeft() + v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }
}
