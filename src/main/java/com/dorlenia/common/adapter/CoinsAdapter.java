package com.dorlenia.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.common.R;

import java.util.List;

/**
 * The amounts of energy one can put in; one is selected at a time, the first to begin with.
 */
public class CoinsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selected = 0;

    public CoinsAdapter(List<Integer> data) {
        super(R.layout.common_item_coins, data);
        setOnItemClickListener((adapter, view, position) -> {
            selected = position;
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        holder.setText(R.id.tv_coins, String.valueOf(item));
        holder.itemView.setSelected(holder.getLayoutPosition() == selected);
    }

    /** The selected amount, or 0 when there is none. */
    public int getSelectedCoins() {
        return selected < getData().size() ? getData().get(selected) : 0;
    }
}
