/*
 * Binds each deadline choice to one option label in a list, styling it as checked or unchecked
 * from the item's checked flag and then setting its option text; the adapter keeps no state of its
 * own.
 */
package com.dorlenia.edit.adapter.vote;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.edit.bean.entity.vote.VoteDeadlineVo;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class VoteDeadlineRvAdapter extends BaseQuickAdapter<VoteDeadlineVo, BaseViewHolder> {
    public VoteDeadlineRvAdapter() {
        super(R.layout.edit_vote_item_optiont);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VoteDeadlineVo item) {
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of the other state.
        if (item.checked) {
            holder.getView(R.id.m_option_txt).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c11_90r));
            ((TextView) holder.getView(R.id.m_option_txt)).setTextColor(ResourceUtils.getColor(R.color.c10));
        } else {
            holder.getView(R.id.m_option_txt).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c44_90r));
            ((TextView) holder.getView(R.id.m_option_txt)).setTextColor(DrawableUtils.getColor(getContext(), R.color.c47));
        }
        holder.setText(R.id.m_option_txt, item.option);
    }
}
