/*
 * Shows each hot-search entry as a tag labelled with its title and passes the tapped entry to the
 * listener given at construction. The base adapter does the binding and calls getText and
 * onItemClick.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;

import com.dorlenia.basebean.resp.RespSearchHistoryHot;

/**
 * Hot search terms.
 */
public class HotSearchAdapter extends SearchTagAdapter<RespSearchHistoryHot.HotBean> {
    public interface OnHotItemClickListener {
        void onHotItemClick(RespSearchHistoryHot.HotBean hotBean);
    }

    private final OnHotItemClickListener listener;

    public HotSearchAdapter(Context context, OnHotItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String getText(RespSearchHistoryHot.HotBean item) {
        return item.getTitle();
    }

    @Override
    public void onItemClick(RespSearchHistoryHot.HotBean item) {
        listener.onHotItemClick(item);
    }
}
