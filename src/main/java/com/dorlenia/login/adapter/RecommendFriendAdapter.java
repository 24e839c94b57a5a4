/*
 * Lists recommended users with an avatar, nickname and fan count text, and styles the follow label
 * by follow state. Followed users get a disabled label with followed text and grey styling. Other
 * users get an enabled label with follow text and the call-to-action background.
 */
package com.dorlenia.login.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.bean.RespRecommendFriend;
import com.dorlenia.login.R;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

public class RecommendFriendAdapter extends BaseQuickAdapter<RespRecommendFriend, BaseViewHolder> {

    public RecommendFriendAdapter() {
        super(R.layout.login_item_recommend_user);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespRecommendFriend recommendFriend) {
        // 设置头像
        ImageLoaderHelper.loadCircleImage(recommendFriend.getProfile_image(), (ImageView) holder.getView(R.id.iv_user_avatar));
        // 设置昵称
        holder.setText(R.id.tv_nickname, recommendFriend.getNickname());
        // 设置粉丝数
        holder.setText(R.id.tv_fans_count, recommendFriend.getFans_count_txt());
        // 关注
        TextView followText = holder.getView(R.id.tv_follow);
        // 已关注
        if (recommendFriend.isFollow()) {
            // Each label property is set in both branches because view holders are reused. Leaving
            // one out would carry a previous row's state into this one.
            followText.setEnabled(false);
            followText.setText(ResourceUtils.getString(R.string.common_followed));
            followText.setTextColor(DrawableUtils.getColor(getContext(), R.color.c4));
            followText.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_disabled_gary));
        } else {
            // 未关注
            followText.setEnabled(true);
            followText.setText(ResourceUtils.getString(R.string.common_follow));
            // Unlike the followed branch, this colour comes from ResourceUtils rather than
            // DrawableUtils with the adapter's context.
            followText.setTextColor(ResourceUtils.getColor(R.color.c10));
            followText.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
        }
    }
}
