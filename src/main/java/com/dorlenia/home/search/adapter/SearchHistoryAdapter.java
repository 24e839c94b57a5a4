/*
 * Shows stored search strings as tags, each string serving as its own label. A tapped string goes
 * unchanged to the tab listener supplied at construction.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;


/**
 * Search history terms.
 */
public class SearchHistoryAdapter extends SearchTagAdapter<String> {
    public interface OnTabClickListener {
        void onTabClickListener(String tabTxt);
    }

    private final OnTabClickListener listener;

    public SearchHistoryAdapter(Context context, OnTabClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String getText(String item) {
        return item;
    }

    @Override
    public void onItemClick(String item) {
        listener.onTabClickListener(item);
    }
}
