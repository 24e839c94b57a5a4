/*
 * Shows one feed row of recommended circles as a horizontal strip, through a nested RecyclerView
 * whose adapter reads the groups list this holder owns. bind stores the row's position, refills
 * the list and redraws the strip. Tapping an item's button calls the page's onJoinGroupClick with
 * the row position, the item's position in the strip and the circle.
 */
package com.dorlenia.home.flow.adapter.focus.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespRecommendGroup;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.listener.EmptyStateView;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's recommended-circles row: a horizontal list of circles, each with a join button.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {
    private final EmptyStateView page;
    private final List<RespRecommendGroup> groups = new ArrayList<>();
    private final RecyclerView.Adapter<ItemHolder> adapter;
    /**
     * Set by bind and read when a button is tapped, not when it is bound, so a recycled holder
     * reports its current row.
     */
    private int rowPosition;

    public GroupViewHolder(View itemView, EmptyStateView page) {
        super(itemView);
        this.page = page;
        RecyclerView list = itemView.findViewById(R.id.rv_recommend_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_focus_recommend_entry, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                RespRecommendGroup group = groups.get(position);
                holder.name.setText(group.getTitle());
                ImageLoaderHelper.roundedImage(group.getCover(), holder.image);
                // An is_join of 1 shows the joined label; 0 or any other value shows join.
                holder.action.setText(group.getIs_join() == 1 ? R.string.home_joined : R.string.home_join);
                // getAdapterPosition is taken at tap time as well; it returns -1 if the item is on
                // its way out.
                holder.action.setOnClickListener(v -> page.onJoinGroupClick(rowPosition, holder.getAdapterPosition(), group));
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        list.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Clears before copying so no circles from the previous row remain; a null list gives an empty
     * strip.
     */
    public void bind(int rowPosition, List<RespRecommendGroup> list) {
        this.rowPosition = rowPosition;
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView action;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_recommend_image);
            name = itemView.findViewById(R.id.tv_recommend_name);
            action = itemView.findViewById(R.id.tv_recommend_action);
        }
    }
}
