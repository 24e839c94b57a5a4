/*
 * Shows each recommended channel as a row holding only its channel name; it binds no click
 * handling of its own.
 */
package com.dorlenia.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.topic.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecommendChannelAdapter extends BaseQuickAdapter<RespDiscoveryTab.TabsBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and each row uses the recommend-channel layout.
     */
    public RecommendChannelAdapter(@Nullable List<RespDiscoveryTab.TabsBean> data) {
        super(R.layout.circle_item_recommend_channal, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespDiscoveryTab.TabsBean item) {
        helper.setText(R.id.content_tv, item.getChannel_name());

    }
}
