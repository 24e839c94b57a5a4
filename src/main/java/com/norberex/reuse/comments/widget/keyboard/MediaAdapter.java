/*
 * Shows picked media thumbnails with play and GIF markers and a remove button, reporting removals
 * by index through OnItemRemoveListener. setList rewrites the adapter's own data list in place.
 * SimpleItemTouchHelperCallback reorders and removes entries in the list returned by getData. The
 * index reported on removal is looked up in that list when the button is tapped.
 */
package com.norberex.reuse.comments.widget.keyboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private List<LocalMedia> list;

    private OnItemRemoveListener listener;

    public MediaAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
        // Keeps the adapter's data list (the caller's list when one is given); setList clears and
        // refills it in place.
        this.list = getData();
    }

    public void setList(List<LocalMedia> data) {
        if (data == null) {
            // data must be a different list from this one, because this list is cleared before
            // data is copied in.
            this.list.clear();
        } else {
            this.list.clear();
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LocalMedia item) {
        ImageView img = holder.findView(R.id.media_img);
        // An item's online path is shown in preference to its local path whenever it is non-empty.
        if (!TextUtils.isEmpty(item.getOnlinePath())) {
            ImageLoaderHelper.normalImage(item.getOnlinePath(), img, 4.0F, null,true);
        } else {
            ImageLoaderHelper.normalImage(item.getPath(), img, 4.0F, null,true);
        }

        ImageView remove = holder.findView(R.id.media_remove);
        // The play marker shows only for video MIME types and the tag only for GIF types.
        // Visibility is set on every bind because holders are recycled.
        holder.setVisible(R.id.media_play, PictureMimeType.isHasVideo(item.getMimeType()));
        holder.setVisible(R.id.media_tag, PictureMimeType.isGif(item.getMimeType()));
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is looked up at click time rather than captured at bind time, so
                    // it follows drags and swipes. indexOf returns the first equal entry, or -1 if
                    // the item is no longer in the list.
                    listener.onRemove(list.indexOf(item));
                }
            }
        });
    }


    public interface OnItemRemoveListener {
        void onRemove(int position);
    }
}
