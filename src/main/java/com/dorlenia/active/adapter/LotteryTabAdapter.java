/*
 * Binds horizontal lottery tabs showing the product image, status text and end-time text, and
 * marks one tab as selected. The selection is held as a position in the adapter and compared with
 * each item's index on every bind.
 */
package com.dorlenia.active.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespLotteryInfo;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public class LotteryTabAdapter extends BaseQuickAdapter<RespLotteryInfo, BaseViewHolder> {

    /**
     * The default of 0 makes the first tab the selected one until a caller sets another.
     */
    public int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds both the old and the new selected tab, so their backgrounds swap.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespLotteryInfo item) {
        ImageLoaderHelper.normalImage(item.getProduct_img(), holder.getView(R.id.img_lottery_cover), 2f);
        holder.setText(R.id.tv_status, item.getActive_desc());
        holder.setText(R.id.tv_end_time, item.getDesc());
        ConstraintLayout card = holder.getView(R.id.tab_card);
        // The selection is matched by the item's index in the data list, so it refers to a
        // position, not to a particular item.
        if (selectedPosition == getItemPosition(item)) {
            card.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.shop_lottery_tab_selected));
        } else {
            card.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.shop_lottery_tab_unselect));
        }
    }

    protected LotteryTabAdapter() {
        super(0);
    }

    /**
     * This constructor supplies the tab layout and the initial data list.
     */
    public LotteryTabAdapter(java.util.List<RespLotteryInfo> data) {
        super(R.layout.active_item_lottery_tab, data);
    }
}
