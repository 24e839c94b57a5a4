/*
 * Shows topic categories as a column of titles where one row, tracked by selectedPosition, gets a
 * different text color and a visible marker line. The caller supplies the row layout, and
 * setSelectedPosition redraws every row.
 */
package com.dorlenia.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespGetTopicType;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

/**
 * <p>Description:话题左侧adapter<p>
 */
public class AddTopicLeftAdapter extends BaseQuickAdapter<RespGetTopicType, BaseViewHolder> {

    /**
     * The Selected position.
     */
    public int selectedPosition;

    public AddTopicLeftAdapter(int layoutResId) {
        super(layoutResId);
        // Starts at 0, so the first category is highlighted before any tap.
        this.selectedPosition = 0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespGetTopicType respGetTopicType) {
        holder.setText(R.id.tv_add_topic_left_text, respGetTopicType.getTitle());
        // Marker visibility is set in both branches so a recycled row drops a line it had for
        // another item.
        if (getItemPosition(respGetTopicType) == selectedPosition) {
            holder.setTextColor(R.id.tv_add_topic_left_text, ResourceUtils.getColor(R.color.c1));//item选中后颜色
            holder.setVisible(R.id.v_add_topic_left_line, true);
        } else {
            holder.setTextColor(R.id.tv_add_topic_left_text, ResourceUtils.getColor(R.color.c3));
            holder.setVisible(R.id.v_add_topic_left_line, false);
        }
    }

    /**
     * Sets selected position.
     *
     * @param pos the selected position
     */
    public void setSelectedPosition(int pos) {
        // Unlike a toggle, passing the current index keeps it selected; an index with no row
        // leaves every row unselected.
        selectedPosition = pos;
        notifyDataSetChanged();
    }
}
