/*
 * List adapter for circle categories that keeps one selected row, draws it with a different text
 * colour and the selected state, and reports selection changes to an optional listener. A
 * selection changes through a row click or through selectById. Both paths rebind the old and new
 * rows and then call the listener.
 */
package com.dorlenia.topic.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespCategoryList;
import com.dorlenia.topic.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The circle categories down the side of the all-circles page; one is selected (drawn apart), and a
 * click reports the category's position to the listener.
 */
public class CircleCategoryAdapter extends BaseQuickAdapter<RespCategoryList, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is shown selected before any click.
     */
    private int selectedPosition;
    private OnCategoryClickListener itemClickListener;

    public CircleCategoryAdapter(List<RespCategoryList> data) {
        super(R.layout.circle_item_category, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RespCategoryList item) {
        // The row's index is looked up from the item at bind time and captured by the click
        // handler below.
        int position = getItemPosition(item);
        boolean selected = position == selectedPosition;
        helper.setText(R.id.tv_category_name, item.getName());
        helper.setTextColorRes(R.id.tv_category_name, selected ? R.color.c48 : R.color.c1);
        helper.itemView.setSelected(selected);
        helper.itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = position;
            // Both the old and new rows are rebound so the old one loses its highlight; clicking
            // the row that is already selected rebinds it twice.
            notifyItemChanged(old);
            notifyItemChanged(position);
            if (itemClickListener != null) {
                itemClickListener.onCategoryClick(v, position);
            }
        });
    }

    public void setItemClickListener(OnCategoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the category with this id, as if it were clicked; no such id leaves the selection. */
    public void selectById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Linear scan; the first category whose id matches wins.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(id, getData().get(i).getId())) {
                int old = selectedPosition;
                selectedPosition = i;
                notifyItemChanged(old);
                notifyItemChanged(i);
                if (itemClickListener != null) {
                    // There is no clicked view here, so listeners must accept a null v.
                    itemClickListener.onCategoryClick(null, i);
                }
                return;
            }
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View v, int position);
    }
}
