/*
 * Binds a list of pictures given at construction, each as a full-width cropped image loaded from
 * its quality URL or plain URL. The list is held as passed and may be null. The tap handler reads
 * the dynamic's type; contentId and uid are only handed on to the preview, together with the
 * tapped index.
 */
package com.dorlenia.home.content.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespPicture;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's pictures, one under the other. In a video dynamic (type "3") a tap on the cover goes
 * to the navigation listener (the video feed); in other dynamics it opens the pictures in the preview.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> {
    private final Activity activity;
    private final List<RespPicture> pictures;
    private final String type;
    private final String contentId;
    private final String uid;
    private OnNavigationListener navigationListener;

    public interface OnNavigationListener {
        void navigation();
    }

    public PictureAdapter(Activity activity, List<RespPicture> pictures, String type, String contentId, String uid) {
        this.activity = activity;
        this.pictures = pictures;
        this.type = type;
        this.contentId = contentId;
        this.uid = uid;
    }

    public void setNavigationListener(OnNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // Height is fixed at 200 dp whatever the picture's shape; CENTER_CROP trims the rest.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(activity, 200F)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespPicture picture = pictures.get(position);
        // An empty or null quality URL falls back to pic_url.
        String url = TextUtils.isEmpty(picture.getQualityUrl()) ? picture.getPic_url() : picture.getQualityUrl();
        ImageLoaderHelper.normalImage(url, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // TextUtils.equals is null-safe, so a null type takes the preview branch.
            if (TextUtils.equals("3", type)) {
                if (navigationListener != null) {
                    navigationListener.navigation();
                }
            } else {
                // Rebuilt from every picture on each tap: the thumbnail uses the same URL choice
                // as the display, the origin is always pic_url.
                List<ImageInfo> infos = new ArrayList<>();
                for (RespPicture p : pictures) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(TextUtils.isEmpty(p.getQualityUrl()) ? p.getPic_url() : p.getQualityUrl());
                    info.setOriginUrl(p.getPic_url());
                    infos.add(info);
                }
                // Starts at the tapped row's current position; tapping the third picture opens the
                // preview at index 2.
                ImagePreviewManager.getInstance().show(activity, holder.getAdapterPosition(), infos, contentId, uid);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return pictures == null ? 0 : pictures.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
