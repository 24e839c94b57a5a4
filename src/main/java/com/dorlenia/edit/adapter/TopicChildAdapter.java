/*
 * Shows second-level topic sections as text chips where at most one chip, indexed by
 * selectedPosition, is drawn as selected. toggleSelectedPosition switches or clears the choice and
 * redraws every chip.
 */
package com.dorlenia.edit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

/**
 * <p>Description: 发布选择话题二级分区适配器<p>
 */
public class TopicChildAdapter extends BaseQuickAdapter<RespShopTopicSubColumn, BaseViewHolder> {

    /**
     * The Selected position.
     */
    public int selectedPosition;

    public TopicChildAdapter() {
        super(R.layout.edit_item_send_topic_child_layout);
        // Starts at -1, so no chip is selected until the user picks one.
        this.selectedPosition = -1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespShopTopicSubColumn group) {
        TextView tvContent = holder.getView(R.id.tv_send_topic_child_content);
        if (getItemPosition(group) == selectedPosition) {
            // The selected look reads resources through ResourceUtils and the unselected one
            // through DrawableUtils with the adapter context. Both branches set background and
            // color, so recycled chips reset.
            tvContent.setBackground(ResourceUtils.getDrawable(R.drawable.edit_shape_send_topic_child_selected));
            tvContent.setTextColor(ResourceUtils.getColor(R.color.c10));
        } else {
            tvContent.setTextColor(DrawableUtils.getColor(getContext(), R.color.c3));
            tvContent.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.shape_14r_stroke_c45));
        }
        tvContent.setText(group.name);
    }

    /**
     * Gets selected position.
     *
     * @return the selected position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Toggle selected position.
     *
     * @param pos the pos
     */
    public void toggleSelectedPosition(int pos) {
        // With 4 selected, pos 4 clears the selection to -1, while pos 1 moves it to 1.
        if (pos == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = pos;
        }
        notifyDataSetChanged();
    }
}
