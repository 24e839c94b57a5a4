/*
 * Adapter that shows each string in its list as a circular avatar image.
 */
package com.dorlenia.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.topic.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

/** A row of avatars (a rank's covers) on a circle's page. */
public class UserListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only the layout is given, so the list starts empty until data is set.
     */
    public UserListAdapter() {
        super(R.layout.topic_item_user_avatar);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String avatar) {
        ImageLoaderHelper.circlePhoto(avatar, helper.getView(R.id.iv_user_avatar_small));
    }
}
