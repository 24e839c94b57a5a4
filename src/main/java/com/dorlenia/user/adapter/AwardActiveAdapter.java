/*
 * Binds one award activity per card in a horizontal list: cover image, title and an optional topic
 * tag. The first card gets extra left padding, and every cover's height is worked out from a fixed
 * 126dp width.
 */
package com.dorlenia.user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.user.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AwardActiveAdapter extends BaseQuickAdapter<RespUserRecommendAct.ActiveData, BaseViewHolder> {

    public AwardActiveAdapter(@Nullable List<RespUserRecommendAct.ActiveData> data) {
        super(R.layout.my_item_award_active, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserRecommendAct.ActiveData item) {
        ConstraintLayout itemView = holder.getView(R.id.constraint_content);
        // Position comes from looking the item up in the data list, so only the card at index 0
        // gets the 12dp leading inset; every other card has its padding reset to zero because
        // holders are reused.
        if (getItemPosition(item) == 0) {
            itemView.setPadding(ScreenUtils.dp2px(12.0F), 0, 0, 0);
        } else {
            itemView.setPadding(0, 0, 0, 0);
        }
        ImageView imgActive = holder.getView(R.id.img_active_cover);
        ViewGroup.LayoutParams layoutParams = imgActive.getLayoutParams();
        // Height is 9/16 of 126dp, using integer division; at 3x density 378 * 9 / 16 = 212 px.
        layoutParams.height = (ScreenUtils.dp2px(getContext(), 126.0F) * 9) / 16;
        imgActive.setLayoutParams(layoutParams);
        ImageLoaderHelper.normalImage(item.getImg(), imgActive, 2.0F);
        holder.setText(R.id.tv_active_title, item.getTitle());
        // Without group info the topic text is not set, so the view keeps whatever it showed
        // before.
        if (item.getGroup_info() != null) {
            holder.setText(R.id.tv_topic_name, String.format("#%s", item.getGroup_info().getName()));
        }
    }
}
