/*
 * Binds each banner entry to a page by loading the entry's image into the holder's image view
 * through the shared image loader.
 */
package com.dorlenia.user.adapter;

import com.dorlenia.basebean.resp.RespUserCenterBannerList;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The 'me' tab's banner: one rounded picture a page.
 */
public class UserBannerAdapter extends BannerImageAdapter<RespUserCenterBannerList> {

    public UserBannerAdapter(List<RespUserCenterBannerList> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, RespUserCenterBannerList data, int position, int size) {
        ImageLoaderHelper.normalImage(data.getImg(), holder.imageView, 4f);
    }
}
