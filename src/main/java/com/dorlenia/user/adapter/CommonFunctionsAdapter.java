/*
 * Binds a grid or list of shortcut entries from the navigation list. An entry is shown only when
 * its open flag is 1. Its icon is chosen by the current day or night mode, and its label comes
 * from the description.
 */
package com.dorlenia.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespCommonNavList;
import com.dorlenia.user.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommonFunctionsAdapter extends BaseQuickAdapter<RespCommonNavList, BaseViewHolder> {

    public CommonFunctionsAdapter(@Nullable List<RespCommonNavList> data) {
        super(R.layout.my_item_common_function, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespCommonNavList data) {
        //是否开启，1为开启
        if (data.getIs_open() == 1) {
            holder.setGone(R.id.ll_features, false);
            //是否是夜晚模式
            if (ScreenUtils.isNightMode()) {
                // Night mode loads the w icon and day mode loads the b icon, so an entry needs
                // both URLs to look right in either theme.
                ImageLoaderHelper.squareImage(data.getW_icon(), holder.getView(R.id.img_ic_features), false);
            } else {
                ImageLoaderHelper.squareImage(data.getB_icon(), holder.getView(R.id.img_ic_features), false);
            }
            holder.setText(R.id.tv_features_name, data.getDesc());

        } else {
            // A closed entry only has its content hidden; it still takes up an adapter position
            // and its item slot.
            holder.setGone(R.id.ll_features, true);
        }
    }
}
