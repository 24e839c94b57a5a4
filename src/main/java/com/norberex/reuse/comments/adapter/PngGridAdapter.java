/*
 * A BaseQuickAdapter grid inflates common_png_express for each image item and loads the item's URL
 * into iv_png.
 */
package com.norberex.reuse.comments.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.dorlenia.basebean.resp.GIFEmojiResp;

import java.util.List;

public class PngGridAdapter extends BaseQuickAdapter<GIFEmojiResp, BaseViewHolder> {

    public PngGridAdapter(@Nullable List<GIFEmojiResp> data) {
        super(R.layout.common_png_express, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GIFEmojiResp item) {
        // Loading is skipped when the URL is null or empty.
        if (!TextUtils.isEmpty(item.getUrl())) {
            ImageLoaderHelper.normalImage(item.getUrl(), helper.getView(R.id.iv_png));
        }
    }
}
