/*
 * Binds each row of a fans list on the shared my_item_user_info layout. A row shows avatar,
 * nickname, an optional introduction, a follow button, a brand or creator label and a level badge.
 * Each call to convert styles the row purely from its RespUserFollowList item.
 */
package com.dorlenia.user.adapter;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.user.R;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class MyFansAdapter extends BaseQuickAdapter<RespUserFollowList, BaseViewHolder> {
    public MyFansAdapter() {
        super(R.layout.my_item_user_info);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserFollowList item) {
        ImageLoaderHelper.circlePhotoWithFade(item.getProfile_image(), (ImageView) holder.getView(R.id.m_user_avatar),null,true);
        holder.setText(R.id.m_user_name, item.getNickname());
        // An empty or null introduction is removed with setGone, so the row collapses instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(item.getIntroduce())) {
            holder.setGone(R.id.m_user_praise_fans, true);
        } else {
            holder.setGone(R.id.m_user_praise_fans, false);
            holder.setText(R.id.m_user_praise_fans, item.getIntroduce());
        }
        //0是未关注   1是已关注
        TextView isFollowedView = holder.getView(R.id.m_user_followed);
        // A value of 1 shows the mutual-follow label in c4 on the grey disabled background. A
        // value of 0 shows the follow prompt in c10 on the filled background.
        if (item.getIsFollow() == 1) {
            isFollowedView.setText(ResourceUtils.getString(R.string.follow_each_other));
            isFollowedView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c4));
            isFollowedView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_disabled_gary));
        } else if (item.getIsFollow() == 0) {
            isFollowedView.setText(ResourceUtils.getString(R.string.common_follow));
            isFollowedView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c10));
            isFollowedView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
        }
        //0 普通用户 2 品牌认证用户 3 品牌任务用户
        if (item.getUser_type() == 2 || item.getUser_type() == 3) {
            holder.setGone(R.id.user_label, false);//品牌认证标签
            holder.setGone(R.id.img_creation_label, true);//达人认证标签
        } else if (item.getUser_type() == 4) {
            holder.setGone(R.id.user_label, true);
            holder.setGone(R.id.img_creation_label, false);
        } else {
            holder.setGone(R.id.user_label, true);
            holder.setGone(R.id.img_creation_label, true);
        }
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        // The badge drawable is looked up by name at runtime, so level 5 resolves ic_user_level5.
        // Resources.getIdentifier returns 0 when no drawable has that name.
        String resName = "ic_user_level" + item.getLevel();
        int resID = getContext().getResources().getIdentifier(resName, "drawable", appInfo.packageName);
        holder.setImageResource(R.id.m_user_name_grade, resID);
    }


}
