/*
 * Binds each row of the followed-users list on the same my_item_user_info layout as the fans list.
 * It adds praise and fan counts, a follow button that reflects both directions of the
 * relationship, and a marker driven by the published label. The level badge is resolved by
 * drawable name, and user type chooses between the brand and creator labels.
 */
package com.dorlenia.user.adapter;

import android.content.pm.ApplicationInfo;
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

import com.dorlenia.user.util.CountFormatUtils;

public class MyFollowAdapter extends BaseQuickAdapter<RespUserFollowList, BaseViewHolder> {
    public MyFollowAdapter() {
        super(R.layout.my_item_user_info);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserFollowList item) {
        holder.setText(R.id.m_user_name, item.getNickname());
        // The praise count goes through formatPraiseCount, while the fan count uses formatCount.
        // Both fill the two arguments of praised_and_fans, in that order.
        holder.setText(R.id.m_user_praise_fans, ResourceUtils.getFormattedString(R.string.praised_and_fans, CountFormatUtils.formatPraiseCount(item.getPraiseNum()),
                CountFormatUtils.formatCount(item.getFansCount())));
        ImageLoaderHelper.circlePhotoWithFade(item.getProfile_image(), (ImageView) holder.getView(R.id.m_user_avatar),null,true);
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        // Level 12, for example, resolves the drawable named ic_user_level12. getIdentifier yields
        // 0 if the name matches no drawable.
        String resName = "ic_user_level" + item.getLevel();
        int resID = getContext().getResources().getIdentifier(resName, "drawable", appInfo.packageName);
        holder.setImageResource(R.id.m_user_name_grade, resID);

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
        TextView isFollowedView = holder.getView(R.id.m_user_followed);
        //关注你 is_fans 0-否，1-是
        if (item.getIsFollow()==1) {
            switch (item.getIsFans()) {
                case 0:
                    isFollowedView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c4));
                    isFollowedView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_disabled_gary));
                    isFollowedView.setText(ResourceUtils.getString(R.string.common_followed));
                    break;
                case 1:
                    isFollowedView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c4));
                    isFollowedView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_disabled_gary));
                    isFollowedView.setText(ResourceUtils.getString(R.string.follow_each_other));
                    break;
                default:
                    break;
            }
        } else if (item.getIsFollow() == 0) {
            isFollowedView.setText(ResourceUtils.getString(R.string.common_follow));
            isFollowedView.setTextColor(ResourceUtils.getColor(R.color.c10));
            isFollowedView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
        }

        // Only 0 hides img_bg_avatar; any other value, for example 2, shows it.
        int flag = item.getPublished_label(); //0 是已发布 1 未发布 大于0  是未发布
        if(flag == 0){
            holder.setGone(R.id.img_bg_avatar,true);
        } else {
            holder.setGone(R.id.img_bg_avatar,false);
        }
    }
}
