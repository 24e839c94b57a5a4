/*
 * Binds one medal image per cell. A flag of -1 picks the cover_3 image and any other flag picks
 * cover_2, with bg_medal_load as the placeholder while loading.
 */
package com.dorlenia.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.user.R;

import com.norberex.basecore.util.ResourceUtils;

public class MedalDetailAdapter extends BaseQuickAdapter<RespMedalList, BaseViewHolder> {

    public MedalDetailAdapter() {
        super(R.layout.my_item_medal_img);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespMedalList item) {
        // Only -1 triggers cover_3; every other flag value, including 0, shows cover_2.
        if(item.getFlag() == -1){
            ImageLoaderHelper.squareImage(item.getCover_3(), (ImageView) holder.getView(R.id.img_ic_medal),
                    ResourceUtils.getDrawable(R.drawable.bg_medal_load));
        }else{
            ImageLoaderHelper.squareImage(item.getCover_2(), (ImageView) holder.getView(R.id.img_ic_medal),
                    ResourceUtils.getDrawable(R.drawable.bg_medal_load));
        }

    }



}
