/*
 * Shows search results for circles, each with a name and a join or joined button, over a list this
 * adapter owns. setData replaces or appends pages of results; when the caller's join request
 * succeeds it calls notifyFollowChanged, which flips the local membership flag and redraws that
 * row. Row taps go to the required click listener, button taps to the optional attention listener
 * with the row's current position.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespSearchCircle;
import com.dorlenia.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles that match a search: name, member count and a join button (isMember 1 = joined).
 */
public class CircleSearchAdapter extends RecyclerView.Adapter<CircleSearchAdapter.Holder> {
    public interface OnCircleClickListener {
        void onCircleClick(RespSearchCircle circle);
    }

    public interface OnAttentionListener {
        void onClick(int position);
    }

    private final Context context;
    private final OnCircleClickListener clickListener;
    private OnAttentionListener attentionListener;
    /**
     * Filled only through setData, so callers never hold a reference to this list.
     */
    private final List<RespSearchCircle> data = new ArrayList<>();

    public CircleSearchAdapter(Context context, OnCircleClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setAttentionListener(OnAttentionListener listener) {
        attentionListener = listener;
    }

    /**
     * isRefresh replaces the list; otherwise the circles are appended.
     */
    public void setData(boolean isRefresh, List<RespSearchCircle> list) {
        if (isRefresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A join or leave at position succeeded: its membership turns over.
     */
    public void notifyFollowChanged(int position) {
        // Positions out of range, including -1 from a row being removed, are ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        RespSearchCircle circle = data.get(position);
        // Any value other than 1 becomes 1, so 0 flips to 1 and 1 flips to 0.
        circle.setIsMember(circle.getIsMember() == 1 ? 0 : 1);
        notifyItemChanged(position);
    }

    /**
     * Same as notifyFollowChanged: it flips membership too, not just redraws.
     */
    public void refreshItem(int position) {
        notifyFollowChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespSearchCircle circle = data.get(position);
        holder.name.setText(circle.getName());
        holder.action.setText(circle.getIsMember() == 1 ? R.string.home_joined : R.string.home_join);
        // Selected state follows membership so the button can be drawn differently once joined.
        holder.action.setSelected(circle.getIsMember() == 1);
        // clickListener comes from the constructor and must be non-null, since it is called
        // without a check.
        holder.itemView.setOnClickListener(v -> clickListener.onCircleClick(circle));
        holder.action.setOnClickListener(v -> {
            if (attentionListener != null) {
                attentionListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_search_name);
            action = itemView.findViewById(R.id.tv_search_action);
        }
    }
}
