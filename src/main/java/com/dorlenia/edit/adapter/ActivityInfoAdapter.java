/*
 * Binds activity entries to rows of title text, with at most one row drawn as selected. The single
 * index kept here changes through toggleSelectedPosition, which redraws all rows so the previous
 * choice loses its look.
 */
package com.dorlenia.edit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespActInfo;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class ActivityInfoAdapter extends BaseQuickAdapter<RespActInfo, BaseViewHolder> {

    /**
     * Index of the selected row, or -1 when none is selected; -1 is also the starting state.
     */
    public int selectedPosition = -1;

    public ActivityInfoAdapter() {
        super(R.layout.edit_item_activity_info_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespActInfo respActInfo) {
        TextView textView = holder.getView(R.id.tv_activity_info_content);
        // Both branches set background and text color, so a recycled view never keeps the other
        // state's look.
        if (getItemPosition(respActInfo) == selectedPosition) {
            textView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.edit_shape_activity_info_selected));
            textView.setTextColor(ResourceUtils.getColor(R.color.c10_fixed));
        } else {
            textView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.shape_14r_stroke_c45));
            textView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c3));
        }
        textView.setText(respActInfo.getTitle());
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
     */
    public void toggleSelectedPosition(int pos) {
        // Toggle example: with 3 selected, pos 3 clears it to -1, while pos 5 moves the selection
        // to 5.
        if (pos == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = pos;
        }
        notifyDataSetChanged();
    }
}
