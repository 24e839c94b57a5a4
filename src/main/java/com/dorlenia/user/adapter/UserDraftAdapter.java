/*
 * Binds the current user's drafts into two-column cards showing the created time, the signed-in
 * user's nickname and avatar from UserManager, an optional title, and a cover whose height depends
 * on the draft type. Types "3" and "4" get a video tag and label with a 4:3 cover, "6" gets an
 * article label with a 4:3 cover, and other types get an unlabeled portrait cover. When checkMode
 * is on, the corner tag image becomes a checkbox reflecting item.isCheck(). setCheckMode only
 * stores the flag, so rows change only when they are rebound.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.user.R;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

public class UserDraftAdapter extends BaseQuickAdapter<WorksDraftBean, BaseViewHolder> {

    /**
     * Read by convert on each bind; changing it does not redraw rows that are already bound.
     */
    public boolean checkMode;

    public UserDraftAdapter() {
        super(R.layout.my_item_draft_card);
    }

    /**
     * Computed once per adapter in the initializer below: with a screen width of 1080 and dp_24 at
     * 72 px, it is (1080 - 72) / 2 = 504 px.
     */
    public final int coverWidth;

    {
        // half of the screen width minus the spacing
        coverWidth = (ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_24)) / 2;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WorksDraftBean item) {
        holder.setText(R.id.tv_created_time, DateFormatter.format(item.getCreated_time()));
        holder.setText(R.id.tv_works_author, UserManager.getInstance().getNickname());
        ImageLoaderHelper.circlePhoto(UserManager.getInstance().getAvatar(), holder.getView(R.id.img_works_avatar));

        // A null or empty title hides the title view, so no blank line is left in the card.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setGone(R.id.tv_works_title, true);
        } else {
            holder.setGone(R.id.tv_works_title, false);
            holder.setText(R.id.tv_works_title, item.getTitle());
        }
        ImageView imgTag = holder.getView(R.id.img_works_tag);
        ImageView imgCover = holder.getView(R.id.img_works_cover);
        // The cover's layout params are edited in place and reapplied after the type branch, so
        // the width is always coverWidth and only the height varies by type.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgCover.getLayoutParams();
        params.width = coverWidth;
        TextView tVType = holder.getView(R.id.tv_works_type);
        if (TextUtils.equals("3", item.getType()) || TextUtils.equals("4", item.getType())) {// video
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_video_dark));
            tVType.setVisibility(View.VISIBLE);
            tVType.setText(ResourceUtils.getString(R.string.video));
            tVType.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(getContext(), R.drawable.ic_work_video), null, null, null);
            // 4:3 cover: a coverWidth of 504 gives a height of 504 * 3 / 4 = 378.
            params.height = coverWidth * 3 / 4;
        } else if (TextUtils.equals("6", item.getType())) {
            imgTag.setVisibility(View.GONE);
            tVType.setVisibility(View.VISIBLE);
            tVType.setText(ResourceUtils.getString(R.string.article));
            tVType.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(getContext(), R.drawable.ic_article), null, null, null);
            params.height = coverWidth * 3 / 4;
        } else {
            tVType.setVisibility(View.GONE);
            imgTag.setVisibility(View.GONE);
            // Portrait cover: 504 * 16 / 9 = 8064 / 9 = 896; integer division truncates any
            // remainder.
            params.height = coverWidth * 16 / 9;
        }
        imgCover.setLayoutParams(params);
        ImageLoaderHelper.normalImage(item.getCover(), imgCover, 4.0F);
        // The tag image is set again here after the type branch: in check mode it always shows a
        // checked or unchecked box, replacing the video icon, and otherwise it repeats the video
        // rule so the final state matches the type.
        if (checkMode) {
            imgTag.setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                imgTag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_login_checked));
            } else {
                imgTag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_login_uncheck));
            }
        } else {
            if (TextUtils.equals("3", item.getType()) || TextUtils.equals("4", item.getType())) {// video
                imgTag.setVisibility(View.VISIBLE);
                imgTag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_video_dark));
            } else {
                imgTag.setVisibility(View.GONE);
            }

        }
    }

    public boolean getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }
}
