/*
 * Binds each card of a grid of content items. A card shows author avatar and nickname, a praise
 * count, a cover, a title or intro, a type badge with an optional player icon, and a like icon.
 * The cover width is fixed per adapter, and its height comes from the item's own dimensions. The
 * badge depends on two string codes together, master_type and type, so one type value can render
 * differently under different master types.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.user.R;

import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.user.util.CountFormatUtils;
import com.dorlenia.user.util.CoverSizeUtils;

public class MyLikeAdapter extends BaseQuickAdapter<RespUserContent, BaseViewHolder> {
    /**
     * Takes an initial list, which may be null. Every item is bound with the
     * my_item_person_center_works card layout.
     */
    public MyLikeAdapter(@Nullable List<RespUserContent> data) {
        super(R.layout.my_item_person_center_works, data);
    }

    /**
     * Computed once when the adapter is created: half the screen width minus the converted dp_24
     * dimension. Every card cover therefore shares one width.
     */
    public int workCoverWidth = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.convertDpToPx(ResourceUtils.getDimen(R.dimen.dp_24));

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull RespUserContent item) {
        holder.setText(R.id.m_my_work_nickname, item.getNickname());
        ImageLoaderHelper.circlePhotoWithFade(item.getProfile_image(), (ImageView) holder.getView(R.id.m_my_work_avatar), null, true);

        // An empty or null praise_num removes the count from the layout; otherwise the count is
        // shown through formatCount.
        if (TextUtils.isEmpty(item.getPraise_num())) {
            holder.setGone(R.id.content_praise_num, true);
        } else {
            holder.setGone(R.id.content_praise_num, false);
            holder.setText(R.id.content_praise_num, CountFormatUtils.formatCount(item.getPraise_num()));
        }
        //内容封面
        ImageView cover = holder.getView(R.id.m_my_work_cover);
        // The cover's layout params are rewritten before the image loads, so the loader draws into
        // the final card size. CoverSizeUtils derives the height from the fixed width, the item's
        // w and h, and both type codes.
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = workCoverWidth;
        layoutParams.height = CoverSizeUtils.calculateCoverHeight(layoutParams.width, item.getW(), item.getH(), item.getMaster_type(), item.getType());
        cover.setLayoutParams(layoutParams);
        ImageLoaderHelper.highQualityImage(item.getCover(), cover, 4.0F, null, false);

        // Title wins over intro, and the view is removed only when both are empty. For example, an
        // empty title with intro "abc" shows "abc".
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getIntro())) {
            holder.setGone(R.id.m_my_work_title, true);
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setGone(R.id.m_my_work_title, false);
            holder.setText(R.id.m_my_work_title, item.getTitle());
        } else {
            holder.setGone(R.id.m_my_work_title, false);
            holder.setText(R.id.m_my_work_title, item.getIntro());
        }
        TextView typeTv = holder.getView(R.id.m_my_work_type_tv);
        //0 ugc   1 pgc  2 ogc
        if (TextUtils.equals(item.getMaster_type(), "0")) {
            // 3、4 视频  6 文章
            if (TextUtils.equals(item.getType(), "1")
                    || TextUtils.equals(item.getType(), "2")) {
                holder.setVisible(R.id.m_my_work_player, false);
                typeTv.setVisibility(View.GONE);
            } else if (TextUtils.equals(item.getType(), "4")
                    || TextUtils.equals(item.getType(), "3")) {
                holder.setVisible(R.id.m_my_work_player, true);
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText(ResourceUtils.getString(R.string.video));
                typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_work_video), null,
                        null, null);
            } else if (TextUtils.equals(item.getType(), "6")) {
                holder.setVisible(R.id.m_my_work_player, false);
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText(ResourceUtils.getString(R.string.article));
                typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_article),
                        null, null, null);
            }
            ImageLoaderHelper.normalImage(item.getCover(), cover, true);

        } else if (TextUtils.equals(item.getMaster_type(), "1")) {
            if (TextUtils.equals(item.getType(), "3")) {
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText(ResourceUtils.getString(R.string.video));
                typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_work_video), null,
                        null, null);
                holder.setVisible(R.id.m_my_work_player, true);
            } else if (TextUtils.equals(item.getType(), "6")) {
                holder.setVisible(R.id.m_my_work_player, false);
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText(ResourceUtils.getString(R.string.article));
                typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_article), null,
                        null, null);
            } else if (TextUtils.equals(item.getType(), "1")) {
                holder.setVisible(R.id.m_my_work_player, false);
                typeTv.setVisibility(View.GONE);
            }
        } else {
            typeTv.setVisibility(View.GONE);
            if (TextUtils.equals(item.getType(), "3")) {
                holder.setVisible(R.id.m_my_work_player, true);
            } else if (TextUtils.equals(item.getType(), "6")) {
                holder.setVisible(R.id.m_my_work_player, false);
            } else if (TextUtils.equals(item.getType(), "1")) {
                holder.setVisible(R.id.m_my_work_player, false);
            }
        }

        //点赞与取消点赞
        ImageView praise = holder.getView(R.id.my_priase);
        // An is_praise of 1 shows the liked icon, and 0 shows the unliked icon.
        if (item.getIs_praise() == 1) {
            praise.setImageDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_like));
        } else if (item.getIs_praise() == 0) {
            praise.setImageDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_unlike));
        }
    }
}
