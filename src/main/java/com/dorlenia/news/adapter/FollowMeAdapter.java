/*
 * Binds a follower notification into the news_item_follow row. It reads avatar, nickname, level,
 * user_type and created_at directly from the list item rather than from a nested user object. The
 * subtitle is always the fixed followed-you string, and the time is DateFormatter.formatTime
 * applied to created_at.
 */
package com.dorlenia.news.adapter;

import android.content.pm.ApplicationInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.news.R;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class FollowMeAdapter extends BaseQuickAdapter<RespSysNotificationList, BaseViewHolder> {
    public FollowMeAdapter() {
        super(R.layout.news_item_follow);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespSysNotificationList item) {
        ImageLoaderHelper.circlePhoto(item.avatar, helper.getView(R.id.like_user_avatar), null, true);
        helper.setText(R.id.like_user_name, item.nickname);
        helper.setText(R.id.like_user_praise_fans, ResourceUtils.getString(R.string.followed_you));
        helper.setText(R.id.tv_like_time, DateFormatter.formatTime(item.created_at));
        ApplicationInfo applicationInfo = getContext().getApplicationInfo();
        // The level picks a badge drawable by name, so level 5 looks up "ic_user_level5"; a name
        // with no matching drawable yields resource id 0.
        String filea = "ic_user_level" + item.level;
        int resId = getContext().getResources().getIdentifier(filea,//设置 图片名; type:资源的类型，一般是drawable,mipmap等；packageName 包名
                "drawable", applicationInfo.packageName);
        helper.setImageResource(R.id.like_user_name_grade, resId);
        // Only USER_TYPE_2 and USER_TYPE_3 show the official label; every other type removes it
        // with setGone.
        if (item.user_type == RespUserInfo.USER_TYPE_2 || item.user_type == RespUserInfo.USER_TYPE_3) {
            helper.setGone(R.id.img_office_label, false);
        } else {
            helper.setGone(R.id.img_office_label, true);
        }

    }
}
