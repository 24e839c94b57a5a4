/*
 * Fills one manager row with a round avatar, the nickname, and a follow button, and in a non-zero
 * viewMode also a role tag. The follow button is hidden on the signed-in user's own row. Its text,
 * background, colour and enabled state all come from the same following value. The tag's text
 * comes from flag_name, and its colours come from super_master.
 */
package com.dorlenia.topic.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespManagerList;
import com.dorlenia.topic.R;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

/**
 * @Description 管理员列表
 */
public class TopicManagerAdapter extends BaseQuickAdapter<RespManagerList, BaseViewHolder> {

    // 0 时不显示用户标签
    public int viewMode;

    public TopicManagerAdapter(int viewMode) {
        super(R.layout.shop_item_topic_manager);
        this.viewMode = viewMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RespManagerList item) {
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), helper.getView(R.id.iv_user_avatar));
        helper.setText(R.id.tv_user_name, item.getNickname());
        // TextUtils.equals treats two nulls as equal and one null as unequal, so only a matching
        // uid hides the button.
        helper.setGone(R.id.tv_user_attention, TextUtils.equals(UserManager.getInstance().getUid(), item.getUid()));
        // following 0 means not yet followed and gives an enabled follow button; any other value
        // gives the greyed "followed" look and disables the button.
        helper.setText(R.id.tv_user_attention, ResourceUtils.getString(item.getFollowing() == 0 ? R.string.common_follow : R.string.common_followed));
        helper.getView(R.id.tv_user_attention).setBackground(
                DrawableUtils.getDrawable(getContext(), item.getFollowing() == 0 ?
                        R.drawable.bg_inline_action_fill_normal_dark : R.drawable.bg_inline_action_fill_disabled_gary));
        helper.setTextColor(R.id.tv_user_attention, DrawableUtils.getColor(getContext(), item.getFollowing() == 0 ? R.color.c10_fixed : R.color.c6_dark4));
        helper.setEnabled(R.id.tv_user_attention, item.getFollowing() == 0);

        // viewMode 0 hides the tag; any other value shows it.
        if (viewMode == 0) {
            helper.setGone(R.id.tv_user_tag, true);
        } else {
            helper.setVisible(R.id.tv_user_tag, true);

            // super_master 0 or 2 uses the bg_c2_4r background with c10 text, and 1 uses bg_c11_4r
            // with c10_fixed. Any other value leaves the tag visible with whatever text and
            // styling the recycled view had.
            switch (item.getSuper_master()) {
                case 0:
                case 2:
                    helper.setText(R.id.tv_user_tag, item.getFlag_name());
                    helper.getView(R.id.tv_user_tag).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c2_4r));
                    helper.setTextColor(R.id.tv_user_tag, DrawableUtils.getColor(getContext(), R.color.c10));
                    break;
                case 1:
                    helper.setText(R.id.tv_user_tag, item.getFlag_name());
                    helper.getView(R.id.tv_user_tag).setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c11_4r));
                    helper.setTextColor(R.id.tv_user_tag, ResourceUtils.getColor(R.color.c10_fixed));
                    break;
                default:
                    break;
            }
        }
    }
}
