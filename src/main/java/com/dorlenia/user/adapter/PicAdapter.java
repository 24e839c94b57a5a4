/*
 * Keeps the picked media in its own list, capped at MAX by addPics. getItemCount and
 * onBindViewHolder agree that the index equal to the list size is the add cell, which exists only
 * below the cap. Taps on the add cell go to the add listener, and taps on a picture go to the item
 * listener with that picture's position.
 */
package com.dorlenia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.user.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures attached to a feedback, then an "add" cell while fewer than {@link #MAX} are attached.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {
    public static final int MAX = 4;

    public interface AddPicListener {
        void onAddPic();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<LocalMedia> pics = new ArrayList<>();
    private AddPicListener addPicListener;
    private OnItemClickListener itemClickListener;

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setAddPicListener(AddPicListener listener) {
        addPicListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Items past the cap are dropped without notice: with 3 attached and 2 selected, only the
     * first of the two is added.
     */
    public void addPics(List<LocalMedia> selected) {
        for (LocalMedia media : selected) {
            if (pics.size() < MAX) {
                pics.add(media);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so edits by the caller change what is shown and need a
     * notify call.
     */
    public List<LocalMedia> getPics() {
        return pics;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_item_feedback_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position == pics.size()) {
            holder.pic.setImageResource(R.drawable.ic_add_pic);
            holder.itemView.setOnClickListener(v -> {
                if (addPicListener != null) {
                    addPicListener.onAddPic();
                }
            });
            return;
        }
        ImageLoaderHelper.normalImage(pics.get(position).getPath(), holder.pic, 4f);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time so it matches the list after changes; it is
                // RecyclerView.NO_POSITION if the item is being removed.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 2 pictures give 3 cells with the last one being the add cell, while 4
        // pictures give 4 cells and no add cell.
        return pics.size() < MAX ? pics.size() + 1 : pics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
