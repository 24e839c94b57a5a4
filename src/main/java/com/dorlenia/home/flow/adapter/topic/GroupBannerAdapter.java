/*
 * Supplies the banner pages for the topic tab: BannerAdapter holds the list and calls
 * onCreateHolder and onBindView for each page. Pages are bare ImageViews built in code with no
 * layout file, and each bind loads the banner image and sets its title as the content description.
 */
package com.dorlenia.home.flow.adapter.topic;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespGroupBanner;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The topic tab's banner pages: one image a banner.
 */
public class GroupBannerAdapter extends BannerAdapter<RespGroupBanner, GroupBannerAdapter.Holder> {

    public GroupBannerAdapter(List<RespGroupBanner> banners) {
        super(banners);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // MATCH_PARENT makes each page fill the banner; CENTER_CROP fills it without stretching,
        // cutting off what overflows.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, RespGroupBanner data, int position, int size) {
        // The cast holds because onCreateHolder only ever creates ImageView items.
        ImageLoaderHelper.normalImage(data.getImg(), (ImageView) holder.itemView);
        holder.itemView.setContentDescription(data.getTitle());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
