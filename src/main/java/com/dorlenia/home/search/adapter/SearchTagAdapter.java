/*
 * Holds one list of items shown as tag chips; subclasses only say what text an item shows and what
 * a tap does. setData fills the list and redraws every row. Each bind reads the item at its
 * position, sets the label from getText and wires the row click to onItemClick.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of search terms shown as tags; the history, hot-search and hot-product lists build on it.
 */
public abstract class SearchTagAdapter<T> extends RecyclerView.Adapter<SearchTagAdapter.Holder> {
    public final Context context;
    /**
     * Public and mutable, so any code that changes it directly must call a notify method itself,
     * or the RecyclerView shows stale rows.
     */
    public final List<T> data = new ArrayList<>();

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * isRefresh replaces the list; otherwise the terms are appended.
     */
    public void setData(boolean isRefresh, List<T> list) {
        if (isRefresh) {
            data.clear();
        }
        // A null list still clears on refresh and redraws, so setData(true, null) empties the
        // view.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract String getText(T item);

    public abstract void onItemClick(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_search_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = data.get(position);
        holder.text.setText(getText(item));
        // Captures the item rather than the position, so a tap reports what the row showed when it
        // was bound.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_search_tag);
        }
    }
}
