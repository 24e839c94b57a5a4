/*
 * Binds one applicant row: a circular avatar, a nickname capped to a quarter of the screen, and a
 * submit description whose colour depends on the submit type. The adapter-wide mode field hides
 * the description for all rows.
 */
package com.dorlenia.active.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespAllApplyList;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class ActivityUserAdapter extends BaseQuickAdapter<RespAllApplyList, BaseViewHolder> {

    /**
     * A mode of 1 hides the description column. Any other value, including the default 0, shows
     * it.
     */
    public int submitDescMode;
    /**
     * This is computed once when the adapter is built. On a 1080px screen at density 3 it gives
     * 270 - 72 = 198px.
     */
    public int nicknameMaxWidth = (int) (ScreenUtils.getScreenWidth() * 0.25 - ResourceUtils.getDimensionPixelSize(R.dimen.dp_24));

    public ActivityUserAdapter() {
        super(R.layout.item_activity_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespAllApplyList item) {
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), holder.getView(R.id.iv_activity_user_avatar), null, true);

        TextView nickName = holder.getView(R.id.tv_activity_user_name);
        nickName.setMaxWidth(nicknameMaxWidth);
        holder.setText(R.id.tv_activity_user_name, item.getNickname());

        if (submitDescMode == 1) {
            holder.setGone(R.id.tv_submit_desc, true);
        } else {
            holder.setGone(R.id.tv_submit_desc, false);
            holder.setText(R.id.tv_submit_desc, item.getSubmit_desc());

            // A submit type of 1 gets the c100 colour and every other type gets c4. The colour is
            // reset on each bind for recycled rows.
            if (item.getSubmit_type() == 1) {
                holder.setTextColor(R.id.tv_submit_desc, DrawableUtils.getColor(getContext(), R.color.c100));
            } else {
                holder.setTextColor(R.id.tv_submit_desc, DrawableUtils.getColor(getContext(), R.color.c4));
            }
        }
    }

    /**
     * No refresh is triggered, so the new mode takes effect only as rows are next bound.
     */
    public void setSubmitDescMode(int mode) {
        submitDescMode = mode;
    }
}
