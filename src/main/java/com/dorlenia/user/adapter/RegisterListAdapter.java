/*
 * Binds each registered product row: a product picture, the phone name, and the IMEI, serial
 * number and registration time text taken from the item.
 */
package com.dorlenia.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespNubiaProduct;
import com.dorlenia.user.R;

public class RegisterListAdapter extends BaseQuickAdapter<RespNubiaProduct, BaseViewHolder> {
    public RegisterListAdapter() {
        super(R.layout.user_item_nubia_product);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespNubiaProduct product) {

        ImageView imageView = holder.getView(R.id.img_list_product);
        ImageLoaderHelper.normalImage(product.getPictrue(), imageView, 8.0F);
        holder.setText(R.id.tv_list_product_name, product.getPhone_name());

        // The three detail fields are set exactly as the item holds them, with no formatting, so
        // the registration time appears as the item's text.
        holder.setText(R.id.tv_imei_detail, product.getImei());
        holder.setText(R.id.tv_sn_detail, product.getSn());
        holder.setText(R.id.tv_register_time_detail, product.getCreated_at_txt());
    }
}
