/*
 * Binds one lottery code cell: code type 0 shows placeholder text, while types 1 and 2 show the
 * code itself, each with its own text colour and background.
 */
package com.dorlenia.active.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.active.R;
import com.dorlenia.basebean.entity.LotteryCodeEntity;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class LotteryCodeAdapter extends BaseQuickAdapter<LotteryCodeEntity, BaseViewHolder> {

    public LotteryCodeAdapter() {
        super(R.layout.item_lottery_code);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LotteryCodeEntity item) {
        // Each case sets the text, colour and background together, so a recycled cell does not mix
        // states. Code types other than 0, 1 and 2 leave the cell unchanged.
        switch (item.getCodeType()) {
            case 0:
                holder.setText(R.id.tv_lottery_code, ResourceUtils.getString(R.string.to_be_obtained));
                holder.setTextColor(R.id.tv_lottery_code, DrawableUtils.getColor(getContext(), R.color.c3));
                holder.setBackgroundResource(R.id.tv_lottery_code, R.drawable.bg_lottery_blank);
                break;
            case 1:
                holder.setText(R.id.tv_lottery_code, item.getCode());
                holder.setTextColor(R.id.tv_lottery_code, DrawableUtils.getColor(getContext(), R.color.c2_fixed));
                holder.setBackgroundResource(R.id.tv_lottery_code, R.drawable.bg_lottery_used);
                break;
            case 2:
                holder.setText(R.id.tv_lottery_code, item.getCode());
                holder.setTextColor(R.id.tv_lottery_code, ResourceUtils.getColor(R.color.c48));
                holder.setBackgroundResource(R.id.tv_lottery_code, R.drawable.bg_lottery_won);
                break;
        }
    }
}
