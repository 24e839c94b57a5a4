/*
 * Fetches the picture at a URL into a file through Glide, names it by the current time and the
 * type read from its header, and hands it to ImagePreviewManager to save. An empty URL or a failed
 * load shows a short save-error toast instead.
 */
package com.norberex.preview.tool.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.R;
import com.norberex.preview.tool.ui.PreViewToastUtil;

import java.io.File;

/**
 * Downloads a picture and saves it to the gallery.
 */
public class DownloadPictureUtil {

    public static void downloadPicture(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            PreViewToastUtil.getInstance()._short(context, context.getString(R.string.save_error));
            return;
        }
        // downloadOnly delivers the downloaded file itself rather than a decoded image.
        Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Example: a PNG fetched at millisecond t is named "t.png"; a header that can't be
                // read falls back to "jpeg".
                String name = System.currentTimeMillis() + "." + ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
                ImagePreviewManager.getInstance().saveByFile(context, name, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                PreViewToastUtil.getInstance()._short(context, context.getString(R.string.save_error));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
