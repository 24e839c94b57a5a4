package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.user.R;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Lets the user pick one medal to wear from a list. Before any pick, items whose is_show is 1 are
 * drawn as selected. After toggleSelected sets a position, each bound item has is_show cleared, so
 * only the picked position stays highlighted.
 */
public class MedalManageAdapter extends BaseQuickAdapter<RespMedalList, BaseViewHolder> {

    /**
     * -1 means no pick has been made by the user yet.
     */
    public int selectedPosition = -1;

    public MedalManageAdapter() {
        super(R.layout.my_item_medal_manage);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, RespMedalList item) {
        holder.setText(R.id.tv_medal_name, item.getTitle());
        holder.setGone(R.id.tv_medal_lv, TextUtils.isEmpty(item.getLevel_desc()));
        holder.setText(R.id.tv_medal_lv, item.getLevel_desc());
        ImageLoaderHelper.squareImage(item.getCover_2(), (ImageView) holder.getView(R.id.img_medal),
                ResourceUtils.getDrawable(R.drawable.bg_medal_load));
        ConstraintLayout root_view = holder.getView(R.id.root_view);
        ImageView wearCheck = holder.getView(R.id.wear_check);
        // Once a pick exists, is_show is cleared on each item as it is bound; an item not bound
        // yet keeps its flag.
        if (selectedPosition != -1 && item.getIs_show() == 1) {
            item.setIs_show(0);
        }
        // Example: item 2 has is_show 1 and toggleSelected(4) runs; item 2's flag is cleared on
        // rebind and only item 4 is highlighted.
        if (selectedPosition == getItemPosition(item) || item.getIs_show() == 1) {
            root_view.setSelected(true);
            wearCheck.setSelected(true);
        } else {
            root_view.setSelected(false);
            wearCheck.setSelected(false);
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Tapping the selected position again resets to -1. Flags already cleared stay 0, so
     * afterwards nothing may look selected.
     */
    public void toggleSelected(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        // A full rebind is needed so the previously highlighted row is cleared as well as the new
        // one marked.
        notifyDataSetChanged();
    }
}
