/*
 * Lists place results with a title, an optional snippet line, and a check mark on the one row
 * whose index matches selectedPosition.
 */
package com.dorlenia.edit.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;

import org.jetbrains.annotations.NotNull;

public class LocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * -1 marks no selection. setSelectedPosition sets this directly and redraws all rows, so
     * passing the current index does not clear it.
     */
    public int selectedPosition = -1;

    public LocationAdapter() {
        super(R.layout.edit_item_location_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PoiItem item) {
        if (getItemPosition(item) == selectedPosition) {
            holder.setGone(R.id.iv_location_selected, false);
        } else {
            holder.setGone(R.id.iv_location_selected, true);
        }
        holder.setText(R.id.tv_location_text, item.getTitle());
        // A null or empty snippet hides the hint view rather than leaving another item's text in
        // it.
        if (TextUtils.isEmpty(item.getSnippet())) {
            holder.setGone(R.id.tv_location_hint, true);
        } else {
            holder.setGone(R.id.tv_location_hint, false);
            holder.setText(R.id.tv_location_hint, item.getSnippet());

        }
    }

    /**
     * Sets selected position.
     *
     * @param pos the pos
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }
}
