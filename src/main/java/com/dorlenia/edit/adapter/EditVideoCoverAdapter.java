package com.dorlenia.edit.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a strip of video frames where each item is a time passed to the frame loader. videoPath
 * and frameWidth are shared by all rows and must be set before binding.
 */
public class EditVideoCoverAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {
    public int frameWidth;
    public String videoPath;
    public EditVideoCoverAdapter() {
        super(R.layout.edit_item_edit_video_cover_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Long time) {
        ImageView imageView = holder.getView(R.id.iv_edit_cover_frame);
        // Integer division: a frameWidth of 700 gives a minimum of 100, and 703 also gives 100.
        imageView.setMinimumWidth(frameWidth/7);
        ImageLoaderHelper.loadFrameImage(videoPath, imageView, time);
    }
}
