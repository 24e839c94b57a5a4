/*
 * Binds medal cells with name, level text, description and cover. Owned medals, or every medal
 * when mode is 1, get the cover_2 image and darker text; the rest get cover_3 and lighter text.
 * When uid is the signed-in user, a new medal shows a bubble that hides on tap or after five
 * seconds and clears the item's new flag. In mode 0 the owner can also tap a cell to open its
 * detail page.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.user.R;

import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ResourceUtils;

public class MedalListAdapter extends BaseQuickAdapter<RespMedalList, BaseViewHolder> {

    /**
     * Compared with the signed-in user's uid to enable owner-only behaviour; TextUtils.equals
     * treats two nulls as equal.
     */
    public String uid;
    /**
     * Mode 1 makes every medal look owned and, because the detail click needs mode 0, disables
     * opening details.
     */
    public int mode = 0;

    public MedalListAdapter() {
        super(R.layout.my_item_medal_detail);
    }

    public MedalListAdapter(String uid) {
        this();
        this.uid = uid;
    }

    public MedalListAdapter(int mode) {
        this();
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespMedalList item) {
        holder.setText(R.id.tv_medal_name, item.getTitle());
        holder.setText(R.id.tv_medal_lv, item.getLevel_desc());
        holder.setText(R.id.tv_medal_time, item.getDesc());

        // With mode 1 the owned branch runs even for medals whose is_have is not 1.
        if (item.getIs_have() == 1 || mode == 1) {
            ImageLoaderHelper.squareImage(item.getCover_2(), (ImageView) holder.getView(R.id.img_medal),
                    ResourceUtils.getDrawable(R.drawable.bg_medal_load));
            holder.setTextColor(R.id.tv_medal_name, ResourceUtils.getColor(R.color.c1_dark));
            holder.setTextColor(R.id.tv_medal_time, ResourceUtils.getColor(R.color.c3_dark));
            holder.setGone(R.id.tv_medal_lv, TextUtils.isEmpty(item.getLevel_desc()));
            holder.setText(R.id.tv_medal_lv, item.getLevel_desc());
        } else {
            ImageLoaderHelper.squareImage(item.getCover_3(), (ImageView) holder.getView(R.id.img_medal),
                    ResourceUtils.getDrawable(R.drawable.bg_medal_load));
            holder.setTextColor(R.id.tv_medal_name, ResourceUtils.getColor(R.color.c3_dark));
            holder.setTextColor(R.id.tv_medal_time, ResourceUtils.getColor(R.color.c4_dark));
            holder.setGone(R.id.tv_medal_lv, true);
        }

        TextView bubble = holder.getView(R.id.tv_bubble);
        // The bubble appears only if is_new is the string "1" and this list belongs to the
        // signed-in user.
        if (TextUtils.equals("1", item.getIs_new()) &&
                TextUtils.equals(uid, UserManager.getInstance().getUid())) {
            bubble.setVisibility(View.VISIBLE);
            // Auto-hides after 5000 ms; clearing is_new on the item keeps the bubble from
            // reappearing when the cell is bound again.
            bubble.postDelayed(() -> {
                hideNewBubble(item, bubble);
            }, 5000);
            bubble.setOnClickListener(v -> {
                onNewBubbleClick(item, bubble, v);
            });
        } else {
            bubble.setVisibility(View.GONE);
        }

        // The click is attached only here; a reused root_view keeps any listener it got in an
        // earlier bind.
        if (mode == 0 && TextUtils.equals(uid, UserManager.getInstance().getUid())) {
            holder.getView(R.id.root_view).setOnClickListener(v -> {
                openMedalDetail(item, v);
            });
        }
    }

    private void openMedalDetail(RespMedalList item, View v) {
        // Passes the medal id, its level and the list owner's uid to the detail route.
        ARouter.getInstance().build("/user/MedalDetailActivity")
                .withString("key_medal_id", item.getMid())
                .withString("key_medal_level", item.getLevel())
                .withString("key_person_uid", uid)
                .navigation();
    }

    public static void onNewBubbleClick(RespMedalList item, TextView bubble, View v) {
        hideNewBubble(item, bubble);
    }

    /**
     * Changes the model as well as the view, so the new state is lost for this item from now on.
     */
    public static void hideNewBubble(RespMedalList item, TextView bubble) {
        item.setIs_new("0");
        bubble.setVisibility(View.GONE);
    }
}
