/*
 * Banner-library adapter that binds each RespBanner to a page by loading banner.getImg() into the
 * holder's ImageView.
 */
package com.dorlenia.topic.adapter;

import com.dorlenia.basebean.resp.RespBanner;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** The discovery page's banners: each page shows its banner's image. */
public class BannerAdapter extends BannerImageAdapter<RespBanner> {

    /**
     * The list goes straight to BannerImageAdapter; this class keeps no copy.
     */
    public BannerAdapter(List<RespBanner> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, RespBanner banner, int position, int size) {
        ImageLoaderHelper.normalImage(banner.getImg(), holder.imageView);
    }
}
