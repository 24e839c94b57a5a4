/*
 * Binds each shortcut tab at the top of the user center: an icon matched to the light or dark
 * theme, a description, and a red-dot indicator.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespUserCenterTopTab;
import com.dorlenia.user.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopItemAdapter extends BaseQuickAdapter<RespUserCenterTopTab, BaseViewHolder> {

    public TopItemAdapter(@Nullable List<RespUserCenterTopTab> data) {
        super(R.layout.my_item_forward, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserCenterTopTab item) {
        // Dark mode uses the W icon and light mode the B icon. The theme is checked on every bind,
        // so a row rebound after a theme change gets the matching icon.
        if (ScreenUtils.isDarkMode()) {
            ImageLoaderHelper.normalImage(item.getW_icon(), (ImageView) holder.getView(R.id.img_item), false);
        } else {
            ImageLoaderHelper.normalImage(item.getB_icon(), (ImageView) holder.getView(R.id.img_item), false);
        }
        holder.setText(R.id.tv_item_name, item.getDesc());
        //0 代表无红点，其余显示红点
        if (TextUtils.equals(item.getSpot(), "0")) {
            holder.setGone(R.id.img_active_tip, true);
        } else {
            holder.setGone(R.id.img_active_tip, false);
        }
    }

}
