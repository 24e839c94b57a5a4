/*
 * Binds each vote type choice to one option label, using the same row layout as the deadline
 * adapter; the checked flag picks the background and text colour, and the option string becomes
 * the label.
 */
package com.dorlenia.edit.adapter.vote;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.edit.bean.entity.vote.VoteTypeVo;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class VoteTypeRvAdapter extends BaseQuickAdapter<VoteTypeVo, BaseViewHolder> {
    public VoteTypeRvAdapter() {
        super(R.layout.edit_vote_item_optiont);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VoteTypeVo item) {
        // Every bind sets both background and colour, so a recycled row can't carry over the
        // previous item's checked look; checked text uses c10_fixed.
        if (item.checked) {
            holder.getView(R.id.m_option_txt).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c11_90r));
            ((TextView) holder.getView(R.id.m_option_txt)).setTextColor(ResourceUtils.getColor(R.color.c10_fixed));
        } else {
            holder.getView(R.id.m_option_txt).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c44_90r));
            ((TextView) holder.getView(R.id.m_option_txt)).setTextColor(DrawableUtils.getColor(getContext(), R.color.c47));
        }
        holder.setText(R.id.m_option_txt, item.option);
    }
}
