/*
 * Lists sort options by their text, colouring an option c1 when its bean is marked selected and c3
 * otherwise.
 */
package com.dorlenia.topic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.bean.ContentOptionBean;
import com.dorlenia.topic.R;

import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SortTypeAdapter extends BaseQuickAdapter<ContentOptionBean, BaseViewHolder> {

    public SortTypeAdapter(@Nullable List<ContentOptionBean> data) {
        super(R.layout.circle_item_sort_type, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContentOptionBean item) {
        TextView mTxtName = helper.getView(R.id.tv_sort_name);
        mTxtName.setText(item.getTxt());
        // Selection lives in each bean's isSelect flag rather than in the adapter, so a caller
        // changes the flags and refreshes; every bean with the flag set shows as selected.
        if (item.isSelect()) {
            mTxtName.setTextColor(DrawableUtils.getColor(getContext(), R.color.c1));
        } else {
            mTxtName.setTextColor(DrawableUtils.getColor(getContext(), R.color.c3));
        }
    }
}
