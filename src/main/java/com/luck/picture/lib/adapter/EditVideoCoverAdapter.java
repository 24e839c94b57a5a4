/*
 * Backs a RecyclerView strip of frames from one video: setPath supplies the source, setList
 * supplies one frame time per cell, and each bound cell asks ImageLoadUtils.loadVideoCover to
 * decode that frame into its ImageView. The item count follows the time list, so nothing shows
 * until setList is called.
 */
package com.luck.picture.lib.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.tools.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class EditVideoCoverAdapter extends RecyclerView.Adapter<EditVideoCoverAdapter.vh> {

    private String path;
    private List<Long> durationList;
    private int imgWidth;

    public EditVideoCoverAdapter(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    public int getItemCount() {
        return durationList == null ? 0 : durationList.size();
    }

    /**
     * Appends to any times already held rather than replacing them, so a second call lengthens the
     * strip; then every cell is redrawn.
     */
    public void setList(List<Long> list) {
        if (durationList == null) {
            durationList = new ArrayList<>();
        }
        durationList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Null or empty paths are ignored and the previous path is kept; if none was ever set, cells
     * load with a null source.
     */
    public void setPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.path = path;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull vh holder, int position) {
        // Each cell is at least one seventh of the width given to the constructor; for example,
        // 1080 gives 154 px.
        holder.imageView.setMinimumWidth(imgWidth / 7);
        ImageLoadUtils.loadVideoCover(path, holder.imageView,durationList.get(position));
    }

    @NonNull
    @Override
    public vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_item_edit_video_cover_layout,parent,false));
    }

    public static class vh extends RecyclerView.ViewHolder{
        ImageView imageView;
        public vh(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_edit_cover_frame);
        }

    }
}
