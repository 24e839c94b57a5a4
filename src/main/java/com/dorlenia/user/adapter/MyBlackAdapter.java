/*
 * Binds each row of a blocked-user list: nickname, a praise and fans summary, a round avatar, a
 * block toggle button styled by the row's block status, and a level badge. BaseQuickAdapter calls
 * convert each time a row is bound or rebound. Every view written here therefore comes from the
 * item alone, and the adapter keeps no per-row state.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.user.R;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.user.util.CountFormatUtils;

/**
 * Every item uses the one row layout passed to super. The constructor takes no list, so items
 * reach the adapter through the base adapter's data methods.
 */
public class MyBlackAdapter extends BaseQuickAdapter<RespBlackUserList, BaseViewHolder> {
    public MyBlackAdapter() {
        super(R.layout.my_item_black_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespBlackUserList item) {
        holder.setText(R.id.m_black_name, item.getNickname());
        // The praised_and_fans format string takes two arguments in this order: the formatted
        // praise count first, then the formatted value of getNum.
        holder.setText(R.id.m_black_info, ResourceUtils.getFormattedString(R.string.praised_and_fans, CountFormatUtils.formatCount(item.getPraiseNum()),
                CountFormatUtils.formatCount(item.getNum())));
        ImageLoaderHelper.circlePhotoWithFade(item.getProfile_image(), (ImageView) holder.getView(R.id.m_black_avatar), null, true);
        // One TextView serves as both the block and the unblock action. Its text, background and
        // text color are set together, so a rebound row never pairs one state's label with the
        // other state's style.
        TextView pullOrCancelView = holder.getView(R.id.m_user_black);
        // 黑名单状态 1-黑名单  2-拉黑
        if (TextUtils.equals(item.getBlock_status(), "1")) {
            pullOrCancelView.setText(ResourceUtils.getString(R.string.unblock_black));
            pullOrCancelView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_border_pressed));
            pullOrCancelView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6));
        } else if (TextUtils.equals(item.getBlock_status(), "2")) {
            pullOrCancelView.setText(ResourceUtils.getString(R.string.pull_black));
            pullOrCancelView.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
            pullOrCancelView.setTextColor(DrawableUtils.getColor(getContext(), R.color.c10));
        }
        // Maps the numeric level to one of eighteen badge drawables, ic_user_level1 through
        // ic_user_level18; level 7, for example, puts ic_user_level7 on m_black_grade. The fans
        // and follow adapters build the same name as a string and resolve it at runtime.
        switch (item.getLevel()) {
            case 1:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level1);
                break;
            case 2:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level2);
                break;
            case 3:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level3);
                break;
            case 4:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level4);
                break;
            case 5:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level5);
                break;
            case 6:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level6);
                break;
            case 7:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level7);
                break;
            case 8:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level8);
                break;
            case 9:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level9);
                break;
            case 10:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level10);
                break;
            case 11:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level11);
                break;
            case 12:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level12);
                break;
            case 13:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level13);
                break;
            case 14:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level14);
                break;
            case 15:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level15);
                break;
            case 16:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level16);
                break;
            case 17:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level17);
                break;
            case 18:
                holder.setImageResource(R.id.m_black_grade, R.drawable.ic_user_level18);
                break;
        }
    }
}
