/*
 * Binds one ranking row: avatar, nickname, points and rank number. It marks the row of the
 * logged-in user with its own background and gives prize rows a larger, coloured rank number plus
 * an optional label from getDesc().
 */
package com.dorlenia.active.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespRankingUser;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;

public class ActiveRankAdapter extends BaseQuickAdapter<RespRankingUser, BaseViewHolder> {

    public ActiveRankAdapter() {
        super(R.layout.item_active_rank_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespRankingUser item) {
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), holder.getView(R.id.rank_user_avatar_img), null, true);
        holder.setText(R.id.rank_user_nickname_tv, item.getNickname());
        holder.setText(R.id.rank_user_integral_tv, item.getPoint());
        TextView numTv = holder.getView(R.id.rank_user_num_tv);
        // The rank number shown is getLength_id() converted to text.
        numTv.setText(String.valueOf(item.getLength_id()));

        ConstraintLayout constraintLayout = holder.getView(R.id.constraint_user);
        // The highlight needs a login and a uid match, so a logged-out session never highlights
        // any row. Both branches set the colour so recycled rows do not keep the highlight.
        if (UserManager.getInstance().isLogin() && TextUtils.equals(item.getUid(),
                UserManager.getInstance().getUid())) {
            constraintLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c96));
        } else {
            constraintLayout.setBackgroundColor(DrawableUtils.getColor(getContext(), R.color.c9));
        }

        TextView label = holder.getView(R.id.rank_user_label_tv);
        // Only a prize value of exactly "1" gets the emphasised style. Any other value, including
        // null, falls to the plain style with the label hidden.
        if (TextUtils.equals(item.getPrize(), "1")) {
            numTv.setTextColor(DrawableUtils.getColor(getContext(), R.color.c10));
            // The unit is set to pixels because getDimensionPixelSize already returns pixels. The
            // default unit would scale the size a second time.
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.h4));

            if (TextUtils.isEmpty(item.getDesc())) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setText(item.getDesc());
                label.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c16_4r));
            }
        } else {
            numTv.setTextColor(DrawableUtils.getColor(getContext(), R.color.c3));
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.h5));
            label.setVisibility(View.GONE);
        }
    }
}
