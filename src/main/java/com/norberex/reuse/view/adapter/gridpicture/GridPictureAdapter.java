/*
 * Holds the picture list for one grid and creates one of two holders for it. A single large
 * OnePictureHolder is used when showType is 1 and the list has exactly one item; otherwise each
 * cell is a MorePictureHolder. GridPictureRecyclerView pushes its computed width in through
 * setItemWidth, and each holder receives the width current at its creation. Every data change
 * calls notifyDataSetChanged, so the whole list is rebound.
 */
package com.norberex.reuse.view.adapter.gridpicture;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespPicture;

import java.util.ArrayList;

/**
 * Adapter for the picture grid. The holder type is chosen from showType and the current item count
 * each time an item's view type is requested.
 */
public class GridPictureAdapter extends RecyclerView.Adapter<BasePictureHolder> {

    protected int itemWidth;
    private ArrayList<RespPicture> data;
    private OnItemClickListener itemClickListener;
    private int showType;
    private Context context;

    public GridPictureAdapter(int showType) {
        this.showType = showType;
    }

    /**
     * A null argument counts as an empty list, and the internal list is created on first use, so
     * an append always ends in a full refresh.
     */
    public void addData(ArrayList<RespPicture> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Positions at or past the end are ignored and cause no refresh.
     */
    public void removeDate(int position) {
        if (data != null && data.size() > position) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The caller's list itself is kept rather than a copy, so later addData, cleanData and
     * removeDate calls change that same list.
     */
    public void setData(ArrayList<RespPicture> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count, not on the position. With showType 1, a one-item
        // list gives type 1, while a list of two or more gives type 0 to every item.
        return (showType == 1 && data.size() == 1) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BasePictureHolder holder, final int position) {
        holder.onBindData(position, data.get(position), itemClickListener);
    }

    @NonNull
    @Override
    public BasePictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored and passed to the new holder, together with itemWidth as
        // it stands at this moment.
        context = parent.getContext();
        if (viewType == 1) {
            return new OnePictureHolder(context, this.itemWidth);
        } else {
            return new MorePictureHolder(context, this.itemWidth);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, RespPicture pictureBean);
    }
}
