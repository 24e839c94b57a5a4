/*
 * Shows review tabs from a list the adapter owns and highlights the row at selectPosition through
 * setSelected. It reports taps through an optional OnTabClickListener; the highlight moves only
 * when the caller calls setSelectPosition.
 */
package com.dorlenia.home.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespReviewTab;
import com.dorlenia.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's review tabs ("title count"); the selected one is highlighted, a tap reports its code.
 */
public class ReviewTabAdapter extends RecyclerView.Adapter<ReviewTabAdapter.Holder> {
    private final Context context;
    private final List<RespReviewTab> tabs = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is highlighted until a position is set.
     */
    private int selectPosition;
    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void onTabClick(int position, int tabId);
    }

    public ReviewTabAdapter(Context context) {
        this.context = context;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setData(List<RespReviewTab> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // A full refresh, so both the old and the new selected rows rebind.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_review_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespReviewTab tab = tabs.get(position);
        // Joins the title and the count with a space: a title "Good" with count 12 shows "Good
        // 12".
        holder.title.setText(tab.getTitle() + " " + tab.getTab_count());
        holder.title.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onTabClickListener != null) {
                // The position is read at tap time; the tab code comes from the tab captured at
                // bind.
                onTabClickListener.onTabClick(holder.getAdapterPosition(), tab.getTab_code());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The item layout's top view must itself be a TextView for this cast.
            title = (TextView) itemView;
        }
    }
}
