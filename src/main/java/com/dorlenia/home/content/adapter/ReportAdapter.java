/*
 * Keeps the reasons in its own list plus a single selected index; each bind checks the box only on
 * the row whose position equals that index. A tap does not move the check by itself: the listener
 * gets the index and the caller must call setSelected for the check to follow.
 */
package com.dorlenia.home.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespReportList;
import com.dorlenia.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The report reasons, one checked at a time; a tap reports the row's index.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.Holder> {
    private final Context context;
    private final OnItemSelectListener listener;
    private final List<RespReportList> data = new ArrayList<>();
    /**
     * Starts at 0, so the first reason shows checked before any setSelected; an index outside the
     * list leaves none checked.
     */
    private int selected;

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public ReportAdapter(Context context, OnItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Appends the reasons, or replaces them when append is false. */
    public void setData(boolean append, List<RespReportList> list) {
        // With append false the old rows go first; a null list adds nothing, so setData(false,
        // null) empties the list.
        if (!append) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy.
     */
    public List<RespReportList> getData() {
        return data;
    }

    public void setSelected(int index) {
        selected = index;
        // Refreshes all rows so the old row unchecks and the new one checks.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_report_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(data.get(position).getCate_name());
        holder.check.setChecked(position == selected);
        // listener must be non-null; it is called without a check.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_report_reason);
            check = itemView.findViewById(R.id.cb_report_reason);
        }
    }
}
