package com.dorlenia.active.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespTopicActiveWish;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** A topic activity's prizes in a row: its products (type 1), wishes (type 2) and energy awards (type 3); a tap opens the card's url. */
public class WishCardAdapter extends BaseQuickAdapter<RespTopicActiveWish, BaseViewHolder> {

    public WishCardAdapter(List<RespTopicActiveWish> wishes) {
        super(R.layout.active_item_wish_card, wishes);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RespTopicActiveWish item) {
        helper.setText(R.id.wish_kind, item.getType() == 1 ? R.string.active_wish_product
                : item.getType() == 2 ? R.string.active_wish_wish : R.string.active_wish_energy);
    }
}
