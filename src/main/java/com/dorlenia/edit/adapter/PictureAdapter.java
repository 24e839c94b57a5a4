package com.dorlenia.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows each picked local media item as a square thumbnail loaded from its file path.
 */
public class PictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.edit_item_picture);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LocalMedia localMedia) {
        // Only getPath is read, so other fields of the media item have no effect on the row.
        ImageLoaderHelper.squareImage(localMedia.getPath(), holder.getView(R.id.iv_picture), false);
    }
}
