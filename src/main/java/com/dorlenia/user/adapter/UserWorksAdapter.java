/*
 * Shows a user's works grid with two row kinds: item type 0 is a draft entry with a portrait cover
 * and a draft count, and type 1 is a work card. For type 1, the cover height comes from
 * CoverSizeUtils using the work's size and type. A label marks video (3 or 4) or article (6), the
 * praise count and liked icon are shown, and the status picks the badge and whose avatar and name
 * appear. articleNum is held by the adapter rather than the item, so setArticleNum should be
 * called before the draft row binds or is refreshed.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespUserWorkList;
import com.dorlenia.user.R;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.user.util.CoverSizeUtils;
import com.norberex.basecore.util.NumberFormatter;

public class UserWorksAdapter extends BaseMultiItemQuickAdapter<RespUserWorkList, BaseViewHolder> {
    {
        // The item's getItemType selects both the layout and the convert branch: 0 uses the draft
        // layout and 1 uses the work card; no other type has a layout registered here.
        addItemType(0, R.layout.my_item_draft);
        addItemType(1, R.layout.my_item_person_center_works);
    }

    /**
     * Computed once per adapter: half of the screen width after subtracting dp_24, e.g. (1080 -
     * 72) / 2 = 504 px.
     */
    public final int coverWidth;

    {
        // half of the screen width minus the spacing
        coverWidth = (ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_24)) / 2;
    }

    public UserWorksAdapter() {
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespUserWorkList item) {
        switch (item.getItemType()) {
            case 0:
                ImageView imgDraft = holder.getView(R.id.img_draft_cover);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgDraft.getLayoutParams();
                params.width = coverWidth;
                // The draft cover is taller than it is wide: a width of 504 gives 504 * 4 / 3 =
                // 672.
                params.height = coverWidth * 4 / 3;
                imgDraft.setLayoutParams(params);
                // The count comes from articleNum, not from the item, so it shows the last value
                // passed to setArticleNum.
                holder.setText(R.id.tv_draft_num, String.format(ResourceUtils.getString(R.string.user_article_num), articleNum));
                // Reads the cover from the nested draft object, which this branch expects to be
                // present.
                ImageLoaderHelper.normalImage(item.getWorks_draft().getCover(), imgDraft, 4.0F);
                break;
            case 1:
                ImageView imgCover = holder.getView(R.id.m_my_work_cover);
                // This card's cover sits in a RelativeLayout, unlike the draft row's
                // ConstraintLayout, so the params are cast to that type.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCover.getLayoutParams();
                layoutParams.width = coverWidth;
                ImageView image = holder.getView(R.id.m_my_work_cover);
                // The height is derived from the fixed width and the work's wsize and hsize; the
                // "0" argument and the type as a string are passed through to CoverSizeUtils
                // unchanged.
                int height = CoverSizeUtils.calculateCoverHeight(layoutParams.width,
                        item.getWsize(), item.getHsize(), "0", String.valueOf(item.getType()));
                layoutParams.height = height;
                image.setLayoutParams(layoutParams);
                ImageLoaderHelper.highQualityImage(item.getCover(), image, 4.0F, null, true);

                TextView tVType = holder.getView(R.id.m_my_work_type_tv);
                // Types 3 and 4 show the player icon and video label, 6 shows the article label,
                // and any other type hides both.
                if (item.getType() == 4 || item.getType() == 3) {// video
                    holder.getView(R.id.m_my_work_player).setVisibility(View.VISIBLE);
                    tVType.setVisibility(View.VISIBLE);
                    tVType.setText(ResourceUtils.getString(R.string.video));
                    tVType.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(getContext(), R.drawable.ic_work_video), null, null, null);
                } else if (item.getType() == 6) {// article
                    holder.getView(R.id.m_my_work_player).setVisibility(View.GONE);
                    tVType.setVisibility(View.VISIBLE);
                    tVType.setText(ResourceUtils.getString(R.string.article));
                    tVType.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(getContext(), R.drawable.ic_article), null, null, null);
                } else {
                    holder.getView(R.id.m_my_work_player).setVisibility(View.GONE);
                    tVType.setVisibility(View.GONE);
                }

                // A null or empty title hides the title view; otherwise the title is shown.
                if (TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getTitle())) {
                    holder.setGone(R.id.m_my_work_title, true);
                } else {
                    holder.setGone(R.id.m_my_work_title, false);
                    holder.setText(R.id.m_my_work_title, item.getTitle());
                }

                // The praise count is hidden when it is empty or exactly "0"; otherwise
                // NumberFormatter.formatCount turns the raw string into display text.
                if (TextUtils.isEmpty(item.getPraise_num()) || TextUtils.equals(item.getPraise_num(), "0")) {
                    holder.setGone(R.id.content_praise_num, true);
                } else {
                    holder.setGone(R.id.content_praise_num, false);
                    holder.setText(R.id.content_praise_num, NumberFormatter.formatCount(item.getPraise_num()));
                }
                ImageView imgPrice = holder.getView(R.id.my_priase);
                // is_praise 1 shows the liked icon; any other value shows the unliked one.
                if (item.getIs_praise() == 1) {
                    imgPrice.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_like));
                } else {
                    imgPrice.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_unlike));
                }

                // Status 1 shows a top badge only when user_top is 1 and uses the item's own
                // avatar and nickname; status 2 and every other value show status_text as a badge
                // on the dark background and use the signed-in user's avatar and nickname from
                // UserManager.
                if (item.getStatus() == 1) {
                    if (item.getUser_top() == 1) {
                        holder.setGone(R.id.m_my_work_status, false);
                        holder.setBackgroundResource(R.id.m_my_work_status, R.drawable.bg_c11_2r);
                        holder.setText(R.id.m_my_work_status, ResourceUtils.getString(R.string.top));
                        holder.setTextColor(R.id.m_my_work_status, ResourceUtils.getColor(R.color.c10));
                    } else {
                        holder.setGone(R.id.m_my_work_status, true);
                    }
                    ImageLoaderHelper.circlePhotoWithFade(item.getProfile_image(),
                            holder.getView(R.id.m_my_work_avatar), null, true);
                    holder.setText(R.id.m_my_work_nickname, item.getNickname());
                } else if (item.getStatus() == 2) {
                    holder.setGone(R.id.m_my_work_status, false);
                    holder.setText(R.id.m_my_work_status, item.getStatus_text());
                    holder.setTextColor(R.id.m_my_work_status, ResourceUtils.getColor(R.color.c10));
                    holder.setBackgroundResource(R.id.m_my_work_status, R.drawable.bg_c80_2r_dark);
                    ImageLoaderHelper.circlePhotoWithFade(UserManager.getInstance().getAvatar(),
                            holder.getView(R.id.m_my_work_avatar), null, true);
                    holder.setText(R.id.m_my_work_nickname, UserManager.getInstance().getNickname());
                } else {
                    holder.setGone(R.id.m_my_work_status, false);
                    holder.setText(R.id.m_my_work_status, item.getStatus_text());
                    holder.setTextColor(R.id.m_my_work_status, ResourceUtils.getColor(R.color.c10));
                    holder.setBackgroundResource(R.id.m_my_work_status, R.drawable.bg_c80_2r_dark);
                    ImageLoaderHelper.circlePhotoWithFade(UserManager.getInstance().getAvatar(),
                            holder.getView(R.id.m_my_work_avatar), null, true);
                    holder.setText(R.id.m_my_work_nickname, UserManager.getInstance().getNickname());
                }
                break;
            // Types other than 0 and 1 bind nothing.
            default:
                break;
        }
    }

    /**
     * Read only by the draft row; the setter below does not refresh rows, so a new value appears
     * only once that row binds again.
     */
    public int articleNum;

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

}
