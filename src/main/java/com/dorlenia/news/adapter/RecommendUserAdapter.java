/*
 * Binds recommended users, from the list given at construction, into news_item_user rows showing
 * avatar, nickname and fan count text. The follow button is styled from the item's follow flag.
 * Each branch sets the enabled state, text, color and background together, so a recycled holder
 * keeps none of the other state's look.
 */
package com.dorlenia.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.news.R;

import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

public class RecommendUserAdapter extends BaseQuickAdapter<RespUserFollowList, BaseViewHolder> {
    public RecommendUserAdapter(@Nullable List<RespUserFollowList> data) {
        super(R.layout.news_item_user, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespUserFollowList item) {
        ImageView userIcon = helper.getView(R.id.m_user_avatar);
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), userIcon, null, true);
        helper.setText(R.id.m_user_name, item.getNickname());
        helper.setText(R.id.m_user_praise_fans, item.getFans_count_txt());
        TextView btn_follow = helper.getView(R.id.m_user_followed);
        // An isFollow of 1 disables the button and applies the followed style; any other value, 0
        // included, shows the enabled follow button.
        if (item.getIsFollow() == 1) {// 已关注
            btn_follow.setEnabled(false);
            btn_follow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6));
            btn_follow.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c50_dark98_24r));
            btn_follow.setText(ResourceUtils.getString(R.string.common_followed));

        } else {
            btn_follow.setEnabled(true);
            btn_follow.setText(ResourceUtils.getString(R.string.common_follow));
            btn_follow.setTextColor(ResourceUtils.getColor(R.color.c10));
            btn_follow.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
        }

        // Only an is_official of 1 shows the official label.
        if (item.getIs_official() == 1) {
            helper.setGone(R.id.img_office_label, false);
        } else {
            helper.setGone(R.id.img_office_label, true);
        }

    }
}
