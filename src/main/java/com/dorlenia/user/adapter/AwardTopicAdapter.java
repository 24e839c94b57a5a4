/*
 * Binds each recommended-activity entry to one card of the inflated card layout, loading the
 * entry's image through the shared image loader and labelling the card with a name.
 */
package com.dorlenia.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.user.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Horizontal cards for reward topics, used by MineActiveAdapter for rows of type "2": the topic's
 * cover and its name after a '#'.
 */
public class AwardTopicAdapter extends BaseQuickAdapter<RespUserRecommendAct.ActiveData, BaseViewHolder> {
    private final Context context;

    public AwardTopicAdapter(Context context, List<RespUserRecommendAct.ActiveData> data) {
        super(R.layout.user_item_award_topic_card, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserRecommendAct.ActiveData item) {
        ImageLoaderHelper.normalImage(item.getImg(), (ImageView) holder.getView(R.id.img_item), 2.0F);
        // The group's name takes priority over the entry's own title when group info is present:
        // group "Running" with title "Week 3" gives "#Running", and with no group it gives "#Week
        // 3".
        String name = item.getGroup_info() != null ? item.getGroup_info().getName() : item.getTitle();
        holder.setText(R.id.tv_item_name, String.format("#%s", name));
    }
}
