/*
 * Shows a list of pictures as grid cells and forwards cell clicks to a registered listener.
 * onCreateViewHolder inflates each cell, and onBindViewHolder loads the cover image and sets a
 * corner tag. Videos load directly, GIFs are tagged "GIF", and other images are tagged by their
 * width-to-height ratio before loading. The cover image then gets a click handler that reports the
 * view, position and picture to the optional OnItemClick.
 */
package com.norberex.reuse.comments.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.databinding.CommonItemSquareGridBinding;
import com.dorlenia.basebean.resp.RespPicture;

import java.util.List;

@Deprecated
public class SquareNineGridAdapter extends RecyclerView.Adapter<SquareNineGridAdapter.ViewHolder> {
    /**
     * Read directly by index in onBindViewHolder. A null list counts as empty in getItemCount.
     */
    public List<RespPicture> pictures;

    public SquareNineGridAdapter(List<RespPicture> pictures) {
        this.pictures = pictures;
    }

    /**
     * The load is posted to the view so that getHeight() is read after the pending layout pass
     * rather than during binding, when the height can still be 0. The thumbnail URL is then sized
     * to the measured height.
     */
    private void setLoadImage(ImageView iv, String pic_url) {
        iv.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderHelper.normalImage(ImageLoaderHelper.thumbnailUrl(pic_url, iv.getHeight()), iv, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never reached in that case.
        return pictures == null ? 0 : pictures.size();
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final RespPicture respPicture = pictures.get(position);
        if (respPicture.getVideo() != null) {
            ImageLoaderHelper.normalImage(respPicture.getPic_url(), viewHolder.vb.coverImg, 2, null, true);
        } else if (respPicture.getFormat().contains("gif")) {
            viewHolder.vb.tag.setVisibility(View.VISIBLE);
            viewHolder.vb.tag.setText("GIF");
            ImageLoaderHelper.normalImage(respPicture.getPic_url(), viewHolder.vb.coverImg, 2, null, true);
        } else {
            // A zero width or height returns before the click listener below is attached, so such
            // a cell stays unclickable. It also keeps the ratio check from dividing by zero.
            if (respPicture.getW() == 0 || respPicture.getH() == 0) {
                return;
            }
            // 宽高比小于 9:16 时显示长图标记
            if (respPicture.getW() / respPicture.getH() < 9f / 16) {
                viewHolder.vb.tag.setVisibility(View.VISIBLE);
                viewHolder.vb.tag.setText("长图");
                setLoadImage(viewHolder.vb.coverImg, respPicture.getPic_url());
            } else {
                viewHolder.vb.tag.setVisibility(View.GONE);
                setLoadImage(viewHolder.vb.coverImg, respPicture.getPic_url());
            }
        }
        // The position and picture are captured at bind time and passed unchanged to the callback
        // when the cover is tapped.
        viewHolder.vb.coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(v, position, respPicture);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CommonItemSquareGridBinding binding = CommonItemSquareGridBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CommonItemSquareGridBinding vb;

        public ViewHolder(CommonItemSquareGridBinding binding) {
            super(binding.getRoot());
            this.vb = binding;
        }
    }

    public interface OnItemClick {
        void onClick(View v, int pos, RespPicture respPicture);
    }


}
