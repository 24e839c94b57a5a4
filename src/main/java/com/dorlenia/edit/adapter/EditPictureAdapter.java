/*
 * Binds each page of a banner to the picked picture, taking the most edited path that exists: the
 * filtered crop, then the filter output, then the plain crop, then the original. The image is
 * loaded through ImageLoaderHelper.adaptiveImage.
 */
package com.dorlenia.edit.adapter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The picture editor's pages: each picked picture as it stands now (filtered and cropped when it was).
 */
public class EditPictureAdapter extends BannerImageAdapter<LocalMedia> {

    public EditPictureAdapter(List<LocalMedia> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, LocalMedia media, int position, int size) {
        String path;
        if (!TextUtils.isEmpty(media.getFilterPath())) {
            // A cropped picture whose crop path is empty falls back to the uncropped version of
            // the same branch.
            path = media.isCut() && !TextUtils.isEmpty(media.getFilterCutPath()) ? media.getFilterCutPath() : media.getFilterPath();
        } else {
            path = media.isCut() && !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
        }
        ImageLoaderHelper.adaptiveImage(path, holder.imageView, null, false, false);
    }
}
