/*
 * Shows up to MAX picked pictures as square tiles built in code, followed by an add tile while
 * there is room. The adapter keeps its own list: addPics replaces its contents and getPics hands
 * back that same list, so the screen reads the picks from here. addPics does not notify the
 * RecyclerView, so the caller must refresh it after each call for the change to show.
 */
package com.dorlenia.home.content.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.home.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A report's pictures in a row, with an add tile after them while fewer than MAX are picked. A tap
 * on the tile asks for more; a tap on a picture goes to the item listener.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {
    static final int MAX = 4;
    private final Context context;
    private final List<LocalMedia> pics = new ArrayList<>();
    private AddPicListener addPicListener;
    private OnItemClickListener onItemClickListener;

    public interface AddPicListener {
        void onAddPic();
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The picker's result: the pictures picked in all, which replace the ones shown. */
    public void addPics(List<LocalMedia> list) {
        // Clearing first makes each call a replacement; a null list leaves no pictures, so only
        // the add tile remains.
        pics.clear();
        if (list != null) {
            pics.addAll(list);
        }
    }

    /**
     * The live list, not a copy.
     */
    public List<LocalMedia> getPics() {
        return pics;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 72 dp square with an 8 dp gap on the right, center-cropped.
        int size = ScreenUtils.dp2px(context, 72F);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = ScreenUtils.dp2px(context, 8F);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // An index below the picture count is a picture; the one just past it is the add tile.
        if (position < pics.size()) {
            LocalMedia pic = pics.get(position);
            // Prefers the compressed file and falls back to the original path when there is none.
            ImageLoaderHelper.normalImage(pic.getCompressPath() != null ? pic.getCompressPath() : pic.getPath(), image);
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it matches
                    // the current list.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        } else {
            // Both branches set the image and click listener on every bind because a recycled
            // holder may switch between picture and add tile.
            image.setImageResource(R.drawable.bg_inline_action_fill_normal);
            image.setOnClickListener(v -> {
                if (addPicListener != null) {
                    addPicListener.onAddPic();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three pictures give 4 rows (3 plus the add tile); four pictures give 4 rows and no tile.
        return pics.size() < MAX ? pics.size() + 1 : pics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
