/*
 * Shows one plain TextView per lottery, holding its product title, inside a RecyclerView. setData
 * replaces the whole list and redraws it, and each tap is sent to every registered listener in the
 * order they were added.
 */
package com.dorlenia.active.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespLotteryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery pager's pages: each lottery's product; a tap is passed on with its position.
 */
public class LotteryPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<RespLotteryInfo> data = new ArrayList<>();
    public final List<OnPreviewItemClickListener> listeners = new ArrayList<>();

    public interface OnPreviewItemClickListener {
        void onItemClick(int position);
    }

    public LotteryPreviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list just clears the adapter. The elements are copied in, so later changes to the
     * caller's list only show after another setData call.
     */
    public void setData(List<RespLotteryInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Listeners are never removed, and adding the same one twice makes it fire twice per tap.
     */
    public void addOnItemClickListener(OnPreviewItemClickListener listener) {
        listeners.add(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Each page is four fifths of the parent's current width, so a 1000 px parent gives 800 px
        // pages. A parent not yet laid out has width 0, which makes the pages 0 px wide.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getProduct_title());
        holder.itemView.setOnClickListener(v -> {
            for (OnPreviewItemClickListener l : listeners) {
                // The position is read at tap time, so it follows moves since binding. It can be
                // RecyclerView.NO_POSITION (-1) if the item was removed.
                l.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
