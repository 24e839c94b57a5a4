/*
 * RecyclerView adapter for the selector grid. It holds the loaded media and the checked subset,
 * and maps positions to them, with an optional camera tile at position 0. The activity fills the
 * media through bindImagesData and the preselection through bindSelectData. Taps come back through
 * OnChangeListener: onTakePhoto for the tile and onChange after each toggle. The order of
 * selectImages is the check order, and it gives the number shown on each check mark.
 */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery grid: an optional camera tile, then the media; a tap checks or unchecks one.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; TYPE_CAMERA occurs only at position 0 while showCamera is true.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final PictureSelectionConfig config;
    private final List<LocalMedia> images = new ArrayList<>();
    /**
     * Checked media in check order; grid items are matched against it by path, not by identity.
     */
    private final List<LocalMedia> selectImages = new ArrayList<>();
    private boolean showCamera;
    private OnChangeListener listener;

    public interface OnChangeListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectData);
    }

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        // Full refresh because the tile shifts every item's position by one.
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void bindImagesData(List<LocalMedia> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void bindSelectData(List<LocalMedia> data) {
        selectImages.clear();
        if (data != null) {
            selectImages.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    /** The checked media, in the order they were checked (the live list). */
    public List<LocalMedia> getSelectedData() {
        return selectImages;
    }

    @Override
    public int getItemViewType(int position) {
        // Everything but the tile slot is a picture item.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // The tile adds one slot: 20 media with the tile on give 21 positions.
        return showCamera ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.picture_item_camera : R.layout.picture_image_grid_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An empty anonymous holder; onBindViewHolder looks up the child views on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTakePhoto();
                }
            });
            return;
        }
        // Skips the tile slot, so with the tile on, position 1 shows images[0].
        LocalMedia media = images.get(showCamera ? position - 1 : position);
        ImageView image = holder.itemView.findViewById(R.id.iv_picture);
        TextView check = holder.itemView.findViewById(R.id.tv_check);
        (PictureSelectionConfig.imageEngine != null ? PictureSelectionConfig.imageEngine : GlideEngine.createGlideEngine())
                .loadGridImage(context, media.getPath(), image);
        int index = indexOf(media);
        check.setSelected(index >= 0);
        // The check mark shows the item's 1-based place in the selection, so the third item
        // checked shows 3; an unchecked item shows empty text.
        check.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.itemView.findViewById(R.id.tv_duration).setVisibility(
                PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> toggle(media));
    }

    /**
     * Linear search by path; returns -1 when absent, and a selected item with a null path never
     * matches.
     */
    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            LocalMedia m = selectImages.get(i);
            if (m.getPath() != null && m.getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Checks or unchecks a medium; a single-choice run swaps the checked one, a full one refuses. */
    public void toggle(LocalMedia media) {
        // A checked item is removed. In SINGLE mode a new item replaces any earlier one; otherwise
        // it is added while below maxSelectNum. With a maximum of 9, a tenth tap returns with no
        // change and no callback.
        int index = indexOf(media);
        if (index >= 0) {
            selectImages.remove(index);
        } else if (config.selectionMode == PictureConfig.SINGLE) {
            selectImages.clear();
            selectImages.add(media);
        } else if (selectImages.size() < config.maxSelectNum) {
            selectImages.add(media);
        } else {
            return;
        }
        // Full refresh because removing one item renumbers every later checked item.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }
}
