/*
 * Binds a like notification into the news_item_user_praise row, showing the server-supplied
 * from_txt and time_txt strings as they arrive.
 */
package com.dorlenia.news.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.news.R;

import org.jetbrains.annotations.NotNull;

public class PraiseMeAdapter extends BaseQuickAdapter<RespSysNotificationList, BaseViewHolder> {
    public PraiseMeAdapter() {
        super(R.layout.news_item_user_praise);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespSysNotificationList item) {
        ImageLoaderHelper.circlePhoto(item.avatar, helper.getView(R.id.img_user_avatar),null,false);
        helper.setText(R.id.tv_user_name, item.nickname);
        helper.setText(R.id.tv_content_desc, item.from_txt);
        helper.setText(R.id.tv_time, item.time_txt);
        // An empty or null cover_picture removes the cover so the row collapses. Otherwise the
        // cover is made visible again before loading, because a recycled holder may still have it
        // gone.
        if (TextUtils.isEmpty(item.cover_picture)) {
            helper.setGone(R.id.img_content_cover, true);
        } else {
            helper.setGone(R.id.img_content_cover, false);
            ImageLoaderHelper.normalImage(item.cover_picture, helper.getView(R.id.img_content_cover), 4.0F);
        }
    }

}
