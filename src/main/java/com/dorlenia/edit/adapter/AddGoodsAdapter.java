/*
 * Binds a goods search result into a list row. The row shows the title, the price after a yuan
 * sign, a per-order cash-back line and the cover image. Prices are inserted with %s, so a null
 * price prints as the text "null".
 */
package com.dorlenia.edit.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespSearchType;

import org.jetbrains.annotations.NotNull;

public class AddGoodsAdapter extends BaseQuickAdapter<RespSearchType.SearchType, BaseViewHolder> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, RespSearchType.SearchType type) {
        holder.setText(R.id.tv_add_goods_title,type.getTitle());
        holder.setText(R.id.tv_add_goods_price, String.format("¥%s",type.getWifi_price()));
        holder.setText(R.id.tv_add_goods_cash_back,String.format("每单返现 ¥%s",type.getReturn_cash()));
        ImageLoaderHelper.normalImage(type.getGoods_cover(), holder.<ImageView>getView(R.id.iv_add_goods_img), 4f, null,true);
    }

    protected AddGoodsAdapter() {
        super(0);
    }
}
