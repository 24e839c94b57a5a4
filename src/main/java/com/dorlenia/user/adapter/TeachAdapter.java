/*
 * Binds each guide row as a fixed-size banner image with a title. All banners share one size,
 * computed from the screen width when the adapter is built.
 */
package com.dorlenia.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.user.R;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class TeachAdapter extends BaseQuickAdapter<RespAuthorGuide, BaseViewHolder> {
    public TeachAdapter() {
        super(R.layout.my_item_teach);
    }

    public final int bannerWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.dp_32);
    /**
     * The height keeps a 2.06:1 ratio and truncates toward zero. For a banner 1000 px wide it is
     * (int)(1000 / 2.06) = 485.
     */
    public final int bannerHeight = (int) (bannerWidth / 2.06f);

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespAuthorGuide item) {
        ImageView banner = holder.getView(R.id.teach_banner);
        // This cast holds only while the banner's parent is a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        // The returned string is the thumbnail address requested at the banner height, and that
        // address is what gets loaded into the banner.
        String width = ImageLoaderHelper.thumbnailUrl(item.getBanner(), bannerHeight);
        ImageLoaderHelper.normalImage(width, banner, 8.0F, null, false);
        holder.setText(R.id.teach_title, item.getTitle());

    }
}
