package com.dorlenia.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers over a list (the friend list's first letters): room above the first row of each
 * section, its header drawn there, and the current section's header held at the top while scrolling.
 */
public class FriendItemDecoration extends RecyclerView.ItemDecoration {
    private final SectionHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public FriendItemDecoration(SectionHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private boolean startsSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsSection(position))) continue;
            View header = header(parent, position);
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0 && !startsSection(position)) {
                top = 0;
            }
            c.save();
            c.translate(0, top);
            header.draw(c);
            c.restore();
        }
    }
}
