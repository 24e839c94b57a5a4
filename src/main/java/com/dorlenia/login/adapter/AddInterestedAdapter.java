/*
 * Binds each hobby item to a cell: its cover image with a 2.0 corner radius, a background that
 * marks whether the item is selected, and its title.
 */
package com.dorlenia.login.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespAllHobbyList;
import com.dorlenia.login.R;

import org.jetbrains.annotations.NotNull;

public class AddInterestedAdapter extends BaseQuickAdapter<RespAllHobbyList.interestedInfo, BaseViewHolder> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespAllHobbyList.interestedInfo item) {
        // 图片
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(item.getCover(), (ImageView) helper.getView(R.id.img), 2.0f, null, true);
        // 背景
        if (item.isSelect()){
            // The background follows isSelect at bind time, so after an item is toggled the
            // adapter has to be notified before the cell redraws.
            helper.setBackgroundResource(R.id.item_parent, R.drawable.bg_c66_2r);
        }else{
            helper.setBackgroundResource(R.id.item_parent, R.drawable.bg_c67_2r);
        }
        // 标题
        helper.setText(R.id.title, item.getTitle());
    }

    protected AddInterestedAdapter() {
        super(0);
    }

}
