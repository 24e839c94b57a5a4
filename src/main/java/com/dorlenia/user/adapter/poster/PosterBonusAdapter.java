/*
 * Binds each prize entry to a poster cell, loading its picture from the entry's URL and showing a
 * wish tag only for wishes.
 */
package com.dorlenia.user.adapter.poster;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespTopicActiveWish;
import com.dorlenia.user.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

/**
 * The prizes on an activity poster: products (type 1) then wishes (type 2), each a picture.
 */
public class PosterBonusAdapter extends BaseQuickAdapter<RespTopicActiveWish, BaseViewHolder> {

    /**
     * No list is passed, so the adapter starts empty and its data is set later.
     */
    public PosterBonusAdapter() {
        super(R.layout.my_item_poster_bonus);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespTopicActiveWish item) {
        ImageLoaderHelper.normalImage(item.getUrl(), (ImageView) holder.getView(R.id.img_bonus), 4f);
        // Any type other than 2, including unknown ones, hides the tag.
        holder.setGone(R.id.tv_wish_tag, item.getType() != 2);
    }
}
