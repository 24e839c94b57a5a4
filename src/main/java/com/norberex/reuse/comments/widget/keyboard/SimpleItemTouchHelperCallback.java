/*
 * Lets the user reorder MediaAdapter items by long-press horizontal drag and delete them by
 * swiping left. Each change edits the adapter's data list directly and then sends the matching
 * notification.
 */
package com.norberex.reuse.comments.widget.keyboard;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.norberex.basecore.util.LogUtils;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private MediaAdapter mAdapter;

    public SimpleItemTouchHelperCallback(MediaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging moves items left or right only, and swiping works only to the left.
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.LEFT;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int sourceIndex = srcViewHolder.getAdapterPosition();
        int targetIndex = targetViewHolder.getAdapterPosition();
        StringBuilder sourceBefore = new StringBuilder();
        StringBuilder targetIndexBefore = new StringBuilder();
        // A swap matches notifyItemMoved when source and target are neighbours. For example, a
        // drag from 0 to 2 taken as the steps 0↔1 and then 1↔2 gives the same order as a move.
        Collections.swap(mAdapter.getData(), sourceIndex, targetIndex);
        LogUtils.d("before:  " + sourceBefore + "\n" + targetIndexBefore);
        mAdapter.notifyItemMoved(sourceIndex, targetIndex);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Removes from the list returned by getData(), which MediaAdapter keeps as its own list,
        // so setList and the remove listener see the shorter list.
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

}
