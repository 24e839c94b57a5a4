/*
 * Fills one row of the lottery user list from a winning-code record: it loads the profile image as
 * a circle and writes the winning number after a fixed Chinese label. A status of "2" shows the
 * circle image and colours the number with c84. Any other status hides the circle image and uses
 * c3.
 */
package com.dorlenia.active.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespWinningCode;

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;

public class LotteryUserInfoAdapter extends BaseQuickAdapter<RespWinningCode, BaseViewHolder> {

    public LotteryUserInfoAdapter() {
        super(R.layout.layout_lottery_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespWinningCode code) {

        ImageLoaderHelper.circlePhoto(code.getProfile_image(), holder.getView(R.id.iv_lottery_user_avatar));

        holder.setText(R.id.tv_lottery_user_number, String.format("中奖号码：%s", code.getNumber()));


        // TextUtils.equals accepts null, so a record with no status takes the else branch, the
        // same as any other status.
        if (TextUtils.equals("2", code.getStatus())) {
            // setGone with false makes the view visible, so only status "2" rows show the circle.
            holder.setGone(R.id.iv_user_lottery_circle, false);
            holder.setTextColor(R.id.tv_lottery_user_number, ContextCompat.getColor(getContext(), R.color.c84));
        } else {
            holder.setGone(R.id.iv_user_lottery_circle, true);
            holder.setTextColor(R.id.tv_lottery_user_number, ContextCompat.getColor(getContext(), R.color.c3));
        }
    }

}
