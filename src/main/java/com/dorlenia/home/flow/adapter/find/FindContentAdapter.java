/*
 * Fills the rows of a mixed-type feed list on top of BaseMultiItemQuickAdapter. The constructor
 * registers one layout for each item type from 0 to 6, and convert switches on the same type
 * number to fill that layout's views. Images are sized from itemImageSize, a half-width cell
 * computed once when the adapter is built, and each type scales it by its own aspect ratio. The
 * new layout params are applied before the image load is posted, so the load runs after layout and
 * sees the new size. The helpers at the end play the SVGA live badge, compare image width to
 * height and put icons to the left of text.
 */
package com.dorlenia.home.flow.adapter.find;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespTabContent;
import com.dorlenia.home.R;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Description:这是发现列表的Adapter
 */
public class FindContentAdapter extends BaseMultiItemQuickAdapter<RespTabContent, BaseViewHolder> {

    /**
     * Comparison values for follow-avatar list sizes and for live push_status in convert. They are
     * public and mutable, so reassigning one changes which branch matches.
     */
    public int zeroCount = 0;
    public int oneCount = 1;
    public int twoCount = 2;
    public int threeCount = 3;

    /**
     * Width of one image cell: the screen width less R.dimen.dp_24, split in two. For a 1080 px
     * screen where that dimension is 72 px, (1080 - 72) / 2 = 504. It is read once at
     * construction, so it stays fixed for the life of this adapter.
     */
    public final int itemImageSize = (ScreenUtils.getScreenWidth(ResourceUtils.getContext()) - ResourceUtils.getDimensionPixelSize(R.dimen.dp_24)) / 2;

    /**
     * Each type number registered here must match a case in convert and the value of
     * RespTabContent.getItemType. The layout chosen decides which view ids convert may look up.
     */
    public FindContentAdapter() {
        addItemType(0, R.layout.home_item_find_content_dynamic);
        addItemType(1, R.layout.home_item_find_content_work);
        addItemType(2, R.layout.home_item_find_content_recommend_talent);
        addItemType(3, R.layout.home_item_find_content_recommend_circle);
        addItemType(4, R.layout.home_item_find_content_recommend_live);
        addItemType(5, R.layout.home_item_find_content_advertising);
        addItemType(6, R.layout.home_item_find_content_activity);

    }

    /**
     * Fills one row from its item, choosing the branch by getItemType. Branches that resize an
     * image set the layout params first and then load the picture, because the loaders read the
     * view's size after layout.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, RespTabContent item) {
        switch (item.getItemType()) {
            case 0:
                ImageView ivDynamicPic = holder.getView(R.id.iv_dynamic_pic);

                ViewGroup.LayoutParams layoutParams = ivDynamicPic.getLayoutParams();
                // Without layout params there is nothing to resize, so the method returns without
                // binding any view of the row.
                if (layoutParams == null) {
                    return;
                }
                // A missing or empty content type also ends binding here, because the height rules
                // below depend on it.
                if (TextUtils.isEmpty(item.getType()) || item.getType() == null) {
                    return;
                }

                switch (item.getType()) {
                    case "1":
                    case "3":
                    case "6":
                        // Only master_type "1" or "2" gets a ratio. With a 504 px cell, a
                        // landscape source gives 504*3/4 = 378 px and anything else gives 504*4/3
                        // = 672 px. Other items keep whatever height the params already hold.
                        if (TextUtils.equals("1", item.getMaster_type()) || TextUtils.equals("2", item.getMaster_type())) {
                            if (isWiderThan(item.getWsize(), item.getHsize())) {
                                layoutParams.height = itemImageSize * 3 / 4;
                            } else {
                                layoutParams.height = itemImageSize * 4 / 3;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The params are applied before the cover load is posted, so the posted load sees
                // the new height.
                ivDynamicPic.setLayoutParams(layoutParams);
                loadRoundedCover(ivDynamicPic, item.getCover());

                if (TextUtils.isEmpty(item.getIntro())) {
                    holder.setGone(R.id.tv_dynamic_desc, true);
                } else {
                    holder.setGone(R.id.tv_dynamic_desc, false);
                    holder.setText(R.id.tv_dynamic_desc, item.getIntro());
                }

                // The source text and its mask image are shown or hidden together.
                if (TextUtils.isEmpty(item.getContentTxt())) {
                    holder.setGone(R.id.tv_from_content, true);
                    holder.setGone(R.id.iv_dynamic_mask, true);
                } else {
                    holder.setGone(R.id.tv_from_content, false);
                    holder.setGone(R.id.iv_dynamic_mask, false);
                    holder.setText(R.id.tv_from_content, item.getContentTxt());
                }

                // The nickname and avatar are set only when user info is present.
                if (item.getUserInfo() != null) {
                    holder.setText(R.id.tv_like_name, item.getUserInfo().getNickname());
                    ImageLoaderHelper.circlePhoto(item.getUserInfo().getProfile_image(), ((ImageView) holder.getView(R.id.iv_like_header)));
                }
                // A null or zero praise count shows an empty label rather than 0.
                if (item.getPraise_num() == null || item.getPraise_num() == 0) {
                    holder.setText(R.id.tv_like_counts, "");
                } else {
                    holder.setText(R.id.tv_like_counts, String.valueOf(item.getPraise_num()));
                }

                ((CheckBox) holder.getView(R.id.cb_like_check)).setChecked(item.getIs_praise() == 1);

                // The short-video icon appears only for type "3" or "4".
                if (TextUtils.equals("3", item.getType()) || TextUtils.equals("4", item.getType())) {
                    holder.setGone(R.id.iv_short_video, false);
                } else {
                    holder.setGone(R.id.iv_short_video, true);
                }

                break;
            case 1:
                ImageView ivWorkPic = holder.getView(R.id.iv_work_pic);
                ViewGroup.LayoutParams layoutParams1 = ivWorkPic.getLayoutParams();
                if (layoutParams1 == null) {
                    return;
                }
                if (TextUtils.isEmpty(item.getType()) || item.getType() == null) {
                    return;
                }
                // The type picks both the aspect and the label. Types "1" and "2" are tall,
                // 504*16/9 = 896 px, with no label. Types "3", "4" and "6" are 504*3/4 = 378 px
                // and get a video or article label with its icon. Any other type leaves the height
                // and the label as they were.
                switch (item.getType()) {
                    case "1":
                    case "2":
                        layoutParams1.height = itemImageSize * 16 / 9;
                        holder.setGone(R.id.tv_work_type, true);
                        break;
                    case "3":
                    case "4":
                        layoutParams1.height = itemImageSize * 3 / 4;
                        holder.setGone(R.id.tv_work_type, false);
                        holder.setText(R.id.tv_work_type, ResourceUtils.getString(R.string.video));
                        TextView tvWorkType1 = holder.getView(R.id.tv_work_type);
                        setLeftDrawable(tvWorkType1, R.drawable.ic_type_video);
                        break;
                    case "6":
                        layoutParams1.height = itemImageSize * 3 / 4;
                        holder.setGone(R.id.tv_work_type, false);
                        holder.setText(R.id.tv_work_type, ResourceUtils.getString(R.string.article));
                        TextView tvWorkType2 = holder.getView(R.id.tv_work_type);
                        setLeftDrawable(tvWorkType2, R.drawable.ic_type_article);
                        break;
                    default:

                        break;
                }
                ivWorkPic.setLayoutParams(layoutParams1);
                loadRoundedCover(ivWorkPic, item.getCover());

                // The work row shows the title, where the dynamic row shows the intro.
                if (TextUtils.isEmpty(item.getTitle())) {
                    holder.setGone(R.id.tv_work_desc, true);
                } else {
                    holder.setGone(R.id.tv_work_desc, false);
                    holder.setText(R.id.tv_work_desc, item.getTitle());
                }
                if (TextUtils.isEmpty(item.getContentTxt())) {
                    holder.setGone(R.id.tv_from_content, true);
                    holder.setGone(R.id.iv_work_mask, true);
                } else {
                    holder.setGone(R.id.tv_from_content, false);
                    holder.setGone(R.id.iv_work_mask, false);
                    holder.setText(R.id.tv_from_content, item.getContentTxt());
                }

                if (item.getUserInfo() != null) {
                    // The nickname goes to the work view id, while the avatar uses the same
                    // iv_like_header id as the dynamic layout.
                    holder.setText(R.id.tv_work_like_name, item.getUserInfo().getNickname());
                    ImageLoaderHelper.circlePhoto(item.getUserInfo().getProfile_image(), ((ImageView) holder.getView(R.id.iv_like_header)));
                }
                if (item.getPraise_num() == null || item.getPraise_num() == 0) {
                    holder.setText(R.id.tv_like_counts, "");
                } else {
                    holder.setText(R.id.tv_like_counts, String.valueOf(item.getPraise_num()));
                }

                ((CheckBox) holder.getView(R.id.cb_like_check)).setChecked(item.getIs_praise() == 1);

                if (TextUtils.equals("3", item.getType()) || TextUtils.equals("4", item.getType())) {
                    holder.setGone(R.id.iv_work_type_video, false);
                } else {
                    holder.setGone(R.id.iv_work_type_video, true);
                }
                break;

            case 2:
                ImageView ivTalentAvatar = holder.getView(R.id.iv_talent_avatar);
                ViewGroup.LayoutParams layoutParams2 = ivTalentAvatar.getLayoutParams();
                // The talent, circle, live and advertising rows all use the fixed 4:3 portrait
                // height, 672 px for a 504 px cell.
                layoutParams2.height = itemImageSize * 4 / 3;
                ivTalentAvatar.setLayoutParams(layoutParams2);
                loadCoverImage(ivTalentAvatar, item.getCover());

                holder.setText(R.id.tv_talent_nickname, item.getNickname());
                holder.setText(R.id.tv_talent_tag, item.getTag_name());
                holder.setText(R.id.tv_follow_counts,
                        String.format(ResourceUtils.getString(R.string.how_many_people_follow),
                                item.getFollowCount()));
                holder.setText(R.id.tv_browse_counts, item.getContent_num());

                //头像
                ImageView ivFollowProfilesFirst = holder.getView(R.id.iv_follow_profiles_first);
                ImageView ivFollowProfilesSecond = holder.getView(R.id.iv_follow_profiles_second);
                ImageView ivFollowProfilesThird = holder.getView(R.id.iv_follow_profiles_third);
                // Avatars are hidden when the list is null or empty or when the follow count is
                // the string "0". A list of one, two or three entries shows that many avatars in
                // list order and hides the rest.
                if (item.getFollowProfiles() == null || item.getFollowProfiles().size() == zeroCount || TextUtils.equals("0", item.getFollowCount())) {
                    ivFollowProfilesFirst.setVisibility(View.GONE);
                    ivFollowProfilesSecond.setVisibility(View.GONE);
                    ivFollowProfilesThird.setVisibility(View.GONE);
                } else {
                    if (item.getFollowProfiles().size() == oneCount) {
                        ivFollowProfilesFirst.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecond.setVisibility(View.GONE);
                        ivFollowProfilesThird.setVisibility(View.GONE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirst);
                    } else if (item.getFollowProfiles().size() == twoCount) {
                        ivFollowProfilesFirst.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecond.setVisibility(View.VISIBLE);
                        ivFollowProfilesThird.setVisibility(View.GONE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirst);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(1), ivFollowProfilesSecond);
                    } else if (item.getFollowProfiles().size() == threeCount) {
                        ivFollowProfilesFirst.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecond.setVisibility(View.VISIBLE);
                        ivFollowProfilesThird.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirst);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(1), ivFollowProfilesSecond);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(2), ivFollowProfilesThird);
                    }
                }
                break;
            case 3:
                // The background view is resized, but the cover is loaded into the separate group
                // cover view, and that view's own height feeds the thumbnail request.
                ImageView ivCircleBg = holder.getView(R.id.iv_circle_bg);// bg
                ViewGroup.LayoutParams layoutParams3 = ivCircleBg.getLayoutParams();
                layoutParams3.height = itemImageSize * 4 / 3;
                ivCircleBg.setLayoutParams(layoutParams3);
                ImageView ivGroupCover = holder.getView(R.id.iv_group_cover);
                loadCoverImage(ivGroupCover, item.getCover());
                holder.setText(R.id.tv_group_name, item.getTopic_name());
                holder.setText(R.id.tv_group_tag,
                        String.format(ResourceUtils.getString(R.string.topic_and_hot),
                                item.getHot_point()));
                holder.setText(R.id.tv_follow_counts,
                        String.format(ResourceUtils.getString(R.string.how_many_people_join),
                                item.getFollowCount()));
                holder.setText(R.id.tv_browse_counts, String.valueOf(item.getContent_num()));

                //头像
                ImageView ivFollowProfilesFirstCircle = holder.getView(R.id.iv_follow_profiles_first);
                ImageView ivFollowProfilesSecondCircle = holder.getView(R.id.iv_follow_profiles_second);
                ImageView ivFollowProfilesThirdCircle = holder.getView(R.id.iv_follow_profiles_third);
                // The same avatar rules as the talent row, applied to this layout's avatar views.
                if (item.getFollowProfiles() == null || item.getFollowProfiles().size() == zeroCount || TextUtils.equals("0", item.getFollowCount())) {
                    ivFollowProfilesFirstCircle.setVisibility(View.GONE);
                    ivFollowProfilesSecondCircle.setVisibility(View.GONE);
                    ivFollowProfilesThirdCircle.setVisibility(View.GONE);
                } else {
                    if (item.getFollowProfiles().size() == oneCount) {
                        ivFollowProfilesFirstCircle.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecondCircle.setVisibility(View.GONE);
                        ivFollowProfilesThirdCircle.setVisibility(View.GONE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirstCircle);
                    } else if (item.getFollowProfiles().size() == twoCount) {
                        ivFollowProfilesFirstCircle.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecondCircle.setVisibility(View.VISIBLE);
                        ivFollowProfilesThirdCircle.setVisibility(View.GONE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirstCircle);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(1), ivFollowProfilesSecondCircle);
                    } else if (item.getFollowProfiles().size() == threeCount) {
                        ivFollowProfilesFirstCircle.setVisibility(View.VISIBLE);
                        ivFollowProfilesSecondCircle.setVisibility(View.VISIBLE);
                        ivFollowProfilesThirdCircle.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(0), ivFollowProfilesFirstCircle);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(1), ivFollowProfilesSecondCircle);
                        ImageLoaderHelper.circlePhoto(item.getFollowProfiles().get(2), ivFollowProfilesThirdCircle);
                    }
                }
                break;
            case 4:
                ImageView ivFindContentLivePic = holder.getView(R.id.iv_find_content_live_pic);
                ViewGroup.LayoutParams layoutParams4 = ivFindContentLivePic.getLayoutParams();
                layoutParams4.height = itemImageSize * 4 / 3;
                ivFindContentLivePic.setLayoutParams(layoutParams4);
                loadCoverImage(ivFindContentLivePic, item.getCover());
                TextView tvTitleStatus = holder.getView(R.id.tv_find_content_live_status);
                // The status badge is changed only for type "8". A push_status outside 0 to 3
                // changes neither the text tag nor the animated badge.
                if (TextUtils.equals("8", item.getType())) {
                    // push_status 1 or 2 shows the animated living badge, 0 and 3 a static tag
                    if (zeroCount == item.getPush_status()) {
                        tvTitleStatus.setText(ResourceUtils.getString(R.string.live));
                        setLeftDrawable(tvTitleStatus, R.drawable.ic_live_tag);
                        holder.setGone(R.id.tv_find_content_live_status, false);
                        holder.setGone(R.id.fl_find_content_living, true);
                    } else if (oneCount == item.getPush_status() || twoCount == item.getPush_status()) {
                        SVGAImageView svgaStatus = holder.getView(R.id.svga_status_living);
                        svgaStatus.setBackgroundColor(Color.TRANSPARENT);
                        // The animation file is decoded from assets again on each bind; see
                        // playSvgaAsset.
                        playSvgaAsset(svgaStatus, "home_status_living.svga");
                        holder.setGone(R.id.fl_find_content_living, false);
                        holder.setGone(R.id.tv_find_content_live_status, true);
                    } else if (threeCount == item.getPush_status()) {
                        tvTitleStatus.setText(ResourceUtils.getString(R.string.live_over));
                        setLeftDrawable(tvTitleStatus, R.drawable.ic_live_tag);
                        holder.setGone(R.id.tv_find_content_live_status, false);
                        holder.setGone(R.id.fl_find_content_living, true);
                    }
                }
                holder.setText(R.id.tv_find_content_live_desc, item.getTitle());
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), ((ImageView) holder.getView(R.id.iv_find_content_live_header)), null, true);
                holder.setText(R.id.tv_find_content_live_name, item.getNickname());
                // An empty label for a null or zero praise count, as in the feed rows.
                if (item.getPraise_num() == null || item.getPraise_num() == 0) {
                    holder.setText(R.id.tv_find_content_live_counts, "");
                } else {
                    holder.setText(R.id.tv_find_content_live_counts, String.valueOf(item.getPraise_num()));
                }
                break;
            case 5:
                ImageView ivAdvertisingBanner = holder.getView(R.id.iv_advertising_banner);
                ViewGroup.LayoutParams layoutParams5 = ivAdvertisingBanner.getLayoutParams();
                layoutParams5.height = itemImageSize * 4 / 3;
                ivAdvertisingBanner.setLayoutParams(layoutParams5);
                loadCoverImage(ivAdvertisingBanner, item.getCover());
                holder.setText(R.id.tv_advertising_desc, item.getTitle());
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), ((ImageView) holder.getView(R.id.iv_advertising_avatar)), null, true);
                holder.setText(R.id.tv_advertising_name, item.getNickname());
                break;
            case 6:
                ImageView ivActivityPic = holder.getView(R.id.iv_activity_pic);
                ViewGroup.LayoutParams layoutParams6 = ivActivityPic.getLayoutParams();
                // Only this row also sets the width, to exactly one cell.
                layoutParams6.width = itemImageSize;
                layoutParams6.height = itemImageSize * 4 / 3;
                ivActivityPic.setLayoutParams(layoutParams6);
                loadCoverImage(ivActivityPic, item.getCover());

                TextView tvActivityDesc = holder.getView(R.id.tv_activity_desc);
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvActivityDesc.setVisibility(View.GONE);
                } else {
                    tvActivityDesc.setVisibility(View.VISIBLE);
                    tvActivityDesc.setText(item.getTitle());
                }

                // The group name is inserted into the from_tag format string.
                holder.setText(R.id.tv_activity_from,
                        String.format(ResourceUtils.getString(R.string.from_tag), item.getGroupName()));
                holder.setText(R.id.tv_activity_browse, item.getUsers_count());
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the named SVGA file from assets with a new SVGAParser. When decoding completes, it
     * sets the result as the view's drawable and starts playback. A decode error leaves the view
     * as it was, and an exception thrown while starting the decode is printed and swallowed.
     */
    public final void playSvgaAsset(SVGAImageView zSvga, String assetName) {
        try {
            SVGAParser svgaLoader = new SVGAParser(getContext());
            svgaLoader.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    zSvga.setImageDrawable(drawable);
                    zSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the cover scaled to the view's height. The post delays the getHeight read until after
     * the pending layout pass, so it sees the height just set in convert rather than zero or a
     * recycled row's old height.
     */
    public void loadCoverImage(ImageView ivDynamicPic, String cover) {
        ivDynamicPic.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderHelper.normalImage(ImageLoaderHelper.thumbnailUrl(cover, ivDynamicPic.getHeight()), ivDynamicPic);
            }
        });
    }

    /**
     * Loads the cover with the extra arguments 4.0F, null and false. The load is posted so it runs
     * after the pending layout change, as in loadCoverImage.
     */
    public void loadRoundedCover(ImageView ivDynamicPic, String cover) {
        ivDynamicPic.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderHelper.normalImage(cover, ivDynamicPic, 4.0F, null, false);
            }
        });

    }


    /**
     * Returns true only when both strings are non-empty and the width parses strictly larger:
     * "1920" and "1080" give true, and equal values give false. Both must be numeric text, because
     * Float.parseFloat throws NumberFormatException otherwise.
     */
    public final boolean isWiderThan(String wsize, String hsize) {
        if (!TextUtils.isEmpty(wsize) && !TextUtils.isEmpty(hsize)) {
            if (Float.parseFloat(wsize) > Float.parseFloat(hsize)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the icon to the left of the text with 2 dp of padding, and a resId of 0 does nothing.
     * Any top, right or bottom drawable is cleared.
     */
    public final void setLeftDrawable(TextView textView, int resId) {
        if (resId == 0) {
            return;
        }
        Drawable drawable = DrawableUtils.getDrawable(getContext(), resId);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(ScreenUtils.dp2px(2F));
    }
}
