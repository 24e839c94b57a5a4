/*
 * Binds each picture of a hot comment to a square image through ImageLoaderHelper;
 * BaseQuickAdapter inflates the layout passed to its constructor and calls convert once for every
 * item it binds.
 */
package com.dorlenia.home.flow.adapter.focus.hotcomment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.home.R;
import com.norberex.basecore.image.ImageLoaderHelper;

/**
 * The pictures of a hot comment, one square image a row.
 */
public class HotCommentsPictureAdapter extends BaseQuickAdapter<RespPicture, BaseViewHolder> {
    public HotCommentsPictureAdapter() {
        super(R.layout.home_item_hot_comment_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, RespPicture item) {
        ImageLoaderHelper.squareImage(item.getPic_url(), (ImageView) holder.getView(R.id.picture));
    }
}
