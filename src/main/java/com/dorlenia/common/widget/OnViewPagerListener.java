package com.dorlenia.common.widget;

/**
 * Told by a ViewPagerLayoutManager how its pages come and go.
 */
public interface OnViewPagerListener {
    /** The first page is laid out. */
    void onInitComplete(int position);

    /** A page left the screen; isNext when the list moved on to a later page. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling stopped on a page; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    /** The scroll state (RecyclerView.SCROLL_STATE_*) while the list moves. */
    void onScrolling(int state);

    /** Each vertical scroll step asked of the list, dy below 0 when pulled down. */
    void scrollVertically(int dy);
}
