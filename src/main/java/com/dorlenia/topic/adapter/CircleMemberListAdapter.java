/*
 * Fills one circle-member row with the nickname, a follow button whose look and enabled state
 * follow isFollowing, a level badge, content and share counts, a round avatar, and one of two
 * labels chosen by user_type.
 */
package com.dorlenia.topic.adapter;

import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespCircleMember;
import com.dorlenia.topic.R;

import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.NumberUtils;

public class CircleMemberListAdapter extends BaseQuickAdapter<RespCircleMember, BaseViewHolder> {

    public CircleMemberListAdapter(@Nullable List<RespCircleMember> data) {
        super(R.layout.circle_item_user_info, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespCircleMember item) {
        //用户昵称
        helper.setText(R.id.m_user_name, item.getNickname());

        // An already-followed member gets a grey, disabled button, so it takes no clicks;
        // otherwise the button is enabled with call-to-action styling.
        TextView textView = helper.getView(R.id.m_user_followed);
        //关注
        if (item.isFollowing()) {
            textView.setText(R.string.circle_attentioned);
            textView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
            textView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_disabled_gary));
            textView.setEnabled(false);
        } else {
            textView.setText(R.string.circle_attention);
            textView.setTextColor(ResourceUtils.getColor(R.color.c10_fixed));
            textView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
            textView.setEnabled(true);
        }
        // 等级
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        // The badge drawable is found by name at run time, so level 3 looks up "ic_user_level3" in
        // this package. getIdentifier returns 0 when no drawable has that name.
        String grade = "ic_user_level" + item.getLevel();
        int resId = getContext().getResources().getIdentifier(grade, "drawable", appInfo.packageName);
        helper.setImageResource(R.id.m_user_name_grade, resId);

        // Both counts pass through NumberUtils.formatCount before filling the two placeholders of
        // the format string.
        helper.setText(R.id.m_user_praise_fans, ResourceUtils.formatString(R.string.user_content_and_share, NumberUtils.formatCount(item.getContent_count()), NumberUtils.formatCount(item.getShare_count())));
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), helper.getView(R.id.m_user_avatar), null, true);
        // user_type 1 hides both labels, 2 or 3 shows user_label, and 4 shows the creation label.
        // Any other value sets neither view, so both keep whatever state the recycled holder had.
        if (item.getUser_type() == 1){
            helper.setGone(R.id.user_label, true);
            helper.setGone(R.id.img_creation_label, true);
        }else if(item.getUser_type() == 2||item.getUser_type() == 3){
            helper.setGone(R.id.user_label, false);
            helper.setGone(R.id.img_creation_label, true);
        }else if(item.getUser_type() == 4){
            helper.setGone(R.id.user_label, true);
            helper.setGone(R.id.img_creation_label, false);
        }
    }
}
