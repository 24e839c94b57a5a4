package com.dorlenia.common.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into sections with a header each (FriendItemDecoration draws them):
 * rows with the same header id share one header.
 */
public interface SectionHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    /** The section of the row at position; a negative id: no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
