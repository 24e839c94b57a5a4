/*
 * Lists column names and colours the entry at selectedPosition with c2 and every other entry with
 * c3.
 */
package com.dorlenia.topic.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.topic.R;

import com.norberex.basecore.util.DrawableUtils;

/**
 * @Description 栏目列表
 */
public class ColumnSelectorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int selectedPosition = 0;

    public ColumnSelectorAdapter() {
        super(R.layout.circle_item_subcolumn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_column_name, item);
        // The position comes from searching the data for the string, not from the holder, so equal
        // names all resolve to the index of the first match.
        if (getItemPosition(item) == selectedPosition) {
            helper.setTextColor(R.id.tv_column_name, DrawableUtils.getColor(getContext(), R.color.c2));
        } else {
            helper.setTextColor(R.id.tv_column_name, DrawableUtils.getColor(getContext(), R.color.c3));
        }
    }

    /**
     * Rebinds every row so that both the old and the new selected entries repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
