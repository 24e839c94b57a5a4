/*
 * Backs a RecyclerView with its own LocalMedia list plus one trailing add cell while fewer than
 * maxSize items are held. getItemCount and getItemViewType agree that any position past the last
 * media item is the add cell, whose click goes to MediaCallback. Media cells show a square
 * thumbnail, a cover button for videos, a delete button, and click and long-click handlers, each
 * forwarded to an optional listener with the holder's current position. setList, addMedia and
 * removeMedia refresh the whole list.
 */
package com.dorlenia.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic editor's media grid: the picked pictures or video, then an "add" cell while fewer
 * than the maximum are picked.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_ADD = 2;

    public interface MediaCallback {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCoverClickListener {
        void onCoverClick(LocalMedia media);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
    }

    private final LayoutInflater inflater;
    private final MediaCallback callback;
    /**
     * getData returns this live list; changes made through it trigger no refresh.
     */
    private final List<LocalMedia> data = new ArrayList<>();
    /**
     * setMaxSize triggers no refresh; a new size shows at the next one.
     */
    private int maxSize = 9;
    /**
     * Matched against items by reference, not by equals.
     */
    private LocalMedia selectedMedia;
    private OnItemClickListener itemClickListener;
    private OnCoverClickListener coverClickListener;
    private OnDeleteClickListener deleteClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public MediaAdapter(Context context, MediaCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setList(List<LocalMedia> list) {
        data.clear();
        // A null list just empties the grid.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void addMedia(LocalMedia media) {
        // Adds without checking maxSize.
        data.add(media);
        notifyDataSetChanged();
    }

    public void removeMedia(int position) {
        // Out-of-range positions, including -1 from a holder with no position, are ignored.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyDataSetChanged();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setSelectedMedia(LocalMedia selectedMedia) {
        this.selectedMedia = selectedMedia;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCoverClickListener(OnCoverClickListener listener) {
        this.coverClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // E.g. with maxSize 9, 8 items give 9 rows (8 media plus add), and 9 items give 9 rows
        // with no add cell.
        return data.size() < maxSize ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == TYPE_ADD ? R.layout.edit_item_media_add : R.layout.edit_item_media, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is used and views are looked up
        // by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled, so the click listener is set on every bind.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) callback.onAddClick();
            });
            return;
        }
        LocalMedia media = data.get(position);
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        ImageView image = holder.itemView.findViewById(R.id.iv_media);
        // A video shows its cover when it has one, otherwise its path.
        ImageLoaderHelper.squareImage(video && media.getCover() != null ? media.getCover() : media.getPath(), image, false);
        TextView cover = holder.itemView.findViewById(R.id.tv_cover);
        cover.setVisibility(video ? View.VISIBLE : View.GONE);
        cover.setOnClickListener(v -> {
            if (coverClickListener != null) coverClickListener.onCoverClick(media);
        });
        holder.itemView.setSelected(media == selectedMedia);
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            // The position is read at click time, so it stays right after earlier items are
            // removed.
            if (deleteClickListener != null) deleteClickListener.onDeleteClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false without a listener leaves the long press unconsumed.
            if (itemLongClickListener == null) return false;
            itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            return true;
        });
    }
}
