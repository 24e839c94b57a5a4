/*
 * Shows a list of news entries, writing each entry's title and hot count into the row's two text
 * views.
 */
package com.dorlenia.home.flow.adapter.find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespNewsList;
import com.dorlenia.home.R;

import org.jetbrains.annotations.NotNull;

public class FindZPaperAdapter extends BaseQuickAdapter<RespNewsList, BaseViewHolder> {
    protected FindZPaperAdapter() {
        super(0);
    }

    /**
     * Called by the base adapter for each row; both views are overwritten on every bind.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, RespNewsList item) {
        holder.setText(R.id.title_tv, item.getNews_title());
        holder.setText(R.id.hot_count_tv, item.getHot());
    }
}
