/*
 * Binds search results into grid cells half the usable screen wide, choosing a layout per item
 * type. For each item, convert sizes the cover by content type and shape, loads a thumbnail, then
 * fills the title, author, like count and a video badge. Only item types 0 and 1 are bound here;
 * the other registered types keep their inflated layout. isWider and setTypeDrawable support the
 * aspect choice and the type label.
 */
package com.dorlenia.home.search.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespSearchContentList;
import com.dorlenia.home.R;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class SearchWorksAdapter extends BaseMultiItemQuickAdapter<RespSearchContentList, BaseViewHolder> {
    /**
     * item的宽度
     */
    public final int itemWidth = (ScreenUtils.getScreenWidth(ResourceUtils.getContext()) - ResourceUtils.getDimensionPixelSize(R.dimen.dp_24)) / 2;

    /**
     * Item type 4 has no layout registered here.
     */
    public SearchWorksAdapter() {
        addItemType(0, R.layout.home_item_find_content_dynamic);
        addItemType(1, R.layout.home_item_find_content_work);
        addItemType(2, R.layout.home_item_find_content_recommend_talent);
        addItemType(3, R.layout.home_item_find_content_recommend_circle);
        addItemType(5, R.layout.home_item_find_content_advertising);
        addItemType(6, R.layout.home_item_find_content_activity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespSearchContentList item) {
        ViewGroup.LayoutParams layoutParams;
        switch (item.getItemType()) {
            case 0:
                ImageView dynamicCover = helper.getView(R.id.iv_dynamic_pic);
                layoutParams = dynamicCover.getLayoutParams();
                // With no layout params, the whole cell is left unbound, not just the resize.
                if (layoutParams == null) {
                    break;
                }
                // An empty or null content type returns before any image or text is set.
                if (TextUtils.isEmpty(item.getType()) || item.getType() == null) {
                    return;
                }
                switch (item.getType()) {
                    case "1":
                    case "3":
                    case "6":
                        // Only master types 1 and 2 get a new height. Other master types, and
                        // content types other than 1, 3 and 6, keep the cover's current height.
                        if (!TextUtils.equals("1", item.getMaster_type()) &&
                                !TextUtils.equals("2", item.getMaster_type())) {
                            break;
                        }
                        // Multiplying before dividing keeps integer precision. With itemWidth 504,
                        // a landscape source gives 504 * 3 / 4 = 378, and any other source gives
                        // 504 * 4 / 3 = 672.
                        if (isWider(item.getWsize(), item.getHsize())) {
                            layoutParams.height = itemWidth * 3 / 4;
                        } else {
                            layoutParams.height = itemWidth * 4 / 3;
                        }
                        break;
                    default:
                        break;
                }
                dynamicCover.setLayoutParams(layoutParams);

                // getHeight() reports the size from the last layout pass, not the height just
                // assigned, so a view that has not been laid out yet passes 0.
                ImageLoaderHelper.normalImage(ImageLoaderHelper.thumbnailUrl(item.getCover(), dynamicCover.getHeight()), dynamicCover);


                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.tv_dynamic_desc, true);
                } else {
                    helper.setGone(R.id.tv_dynamic_desc, false);
                    helper.setText(R.id.tv_dynamic_desc, item.getTitle());
                }

                helper.setGone(R.id.tv_from_content, true);

                helper.setGone(R.id.iv_dynamic_mask, true);

                helper.setText(R.id.tv_like_name, item.getNickname());
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), (ImageView) helper.getView(R.id.iv_like_header));
                // A missing or zero like count shows blank text instead of 0.
                if (item.getPraise_num() == null || item.getPraise_num().intValue() == 0) {
                    helper.setText(R.id.tv_like_counts, (""));
                } else {
                    helper.setText(R.id.tv_like_counts, String.valueOf(item.getPraise_num()));
                }
                CheckBox checkDynamic = helper.getView(R.id.cb_like_check);
                checkDynamic.setEnabled(false);

                // Content types 3 and 4 show the video badge, so in this branch type 4 gets the
                // badge without a height change.
                if (TextUtils.equals("3", item.getType()) ||
                        TextUtils.equals("4", item.getType())) {
                    helper.setGone(R.id.iv_short_video, false);
                } else {
                    helper.setGone(R.id.iv_short_video, true);
                }
                break;
            case 1:
                ImageView workCover = helper.getView(R.id.iv_work_pic);
                layoutParams = workCover.getLayoutParams();
                if (layoutParams == null) {
                    break;
                }
                if (TextUtils.isEmpty(item.getType()) || item.getType() == null) {
                    return;
                }
                switch (item.getType()) {
                    case "1":
                    case "2":
                        // Types 1 and 2 use a tall 9:16 cover, for example 504 * 16 / 9 = 896, and
                        // hide the type label. Types 3, 4 and 6 get a 4:3 cover with a labeled
                        // icon.
                        layoutParams.height = itemWidth * 16 / 9;
                        helper.setGone(R.id.tv_work_type, true);
                        break;
                    case "3":
                    case "4":
                        layoutParams.height = itemWidth * 3 / 4;
                        helper.setGone(R.id.tv_work_type, false).setText(R.id.tv_work_type, ResourceUtils.getString(R.string.video));
                        setTypeDrawable(helper.getView(R.id.tv_work_type), R.drawable.ic_type_video);
                        break;
                    case "6":
                        layoutParams.height = itemWidth * 3 / 4;
                        helper.setGone(R.id.tv_work_type, false).setText(R.id.tv_work_type, ResourceUtils.getString(R.string.article));
                        setTypeDrawable(helper.getView(R.id.tv_work_type), R.drawable.ic_type_article);
                        break;
                    // Any other type leaves the height and the label visibility as they were.
                    default:
                        break;
                }
                workCover.setLayoutParams(layoutParams);

                ImageLoaderHelper.normalImage(ImageLoaderHelper.thumbnailUrl(item.getCover(), workCover.getHeight()), workCover);

                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.tv_work_desc, true);
                } else {
                    helper.setGone(R.id.tv_work_desc, false);
                    helper.setText(R.id.tv_work_desc, item.getTitle());
                }

                helper.setGone(R.id.tv_from_content, true);

                helper.setGone(R.id.iv_work_mask, true);

                helper.setText(R.id.tv_work_like_name, item.getNickname());
                // Uses the same avatar and like-count view ids as branch 0.
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), (ImageView) helper.getView(R.id.iv_like_header));
                if (item.getPraise_num() == null || item.getPraise_num().intValue() == 0) {
                    helper.setText(R.id.tv_like_counts, (""));
                } else {
                    helper.setText(R.id.tv_like_counts, String.valueOf(item.getPraise_num()));
                }
                CheckBox checkWork = helper.getView(R.id.cb_like_check);
                checkWork.setEnabled(false);
                if (TextUtils.equals("3", item.getType()) ||
                        TextUtils.equals("4", item.getType())) {
                    helper.setGone(R.id.iv_work_type_video, false);
                } else {
                    helper.setGone(R.id.iv_work_type_video, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses both sizes and compares them. Either value empty gives false, and equal sizes give
     * false. Non-numeric text makes Float.parseFloat throw NumberFormatException. For example,
     * "1920" and "1080" give true.
     */
    public final boolean isWider(String wSize, String hSize) {
        boolean isWider = false;
        if (!TextUtils.isEmpty(wSize) && !TextUtils.isEmpty(hSize)) {
            float w = Float.parseFloat(wSize);
            float h = Float.parseFloat(hSize);
            if (w > h) {
                isWider = true;
            }
        }
        return isWider;
    }

    public final void setTypeDrawable(TextView textView, int drawableResId) {
        // A zero resource id means no icon, and the TextView's drawables are left untouched.
        if (drawableResId == 0) return;
        Drawable drawable = DrawableUtils.getDrawable(getContext(), drawableResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 如果 drawable 没有设置 bounds，这里直接设置它的可绘制区域

        // setCompoundDrawables draws with the drawable's own bounds, which is why they are set
        // first. The icon sits to the left of the text with 2dp of padding.
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(ScreenUtils.dp2px(2.0F));
    }
}
