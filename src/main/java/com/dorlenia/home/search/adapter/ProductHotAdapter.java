/*
 * Shows each hot-product entry as a tag labelled with its title, the same way the hot-search tags
 * are shown. A tap hands the whole entry to the product listener, which the base adapter reaches
 * through onItemClick.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;

import com.dorlenia.basebean.resp.RespSearchHistoryHot;

/**
 * Hot products searched for.
 */
public class ProductHotAdapter extends SearchTagAdapter<RespSearchHistoryHot.HotBean> {
    public interface OnProductItemClickListener {
        void onProductItemClick(RespSearchHistoryHot.HotBean hotBean);
    }

    private final OnProductItemClickListener listener;

    public ProductHotAdapter(Context context, OnProductItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String getText(RespSearchHistoryHot.HotBean item) {
        return item.getTitle();
    }

    @Override
    public void onItemClick(RespSearchHistoryHot.HotBean item) {
        listener.onProductItemClick(item);
    }
}
