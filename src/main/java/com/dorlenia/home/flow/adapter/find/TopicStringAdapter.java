/*
 * Lists topic categories as rows, each showing only the category's name in its title view.
 */
package com.dorlenia.home.flow.adapter.find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespTopicIndex;
import com.dorlenia.home.R;

import org.jetbrains.annotations.NotNull;

public class TopicStringAdapter extends BaseQuickAdapter<RespTopicIndex.CategoryBean, BaseViewHolder> {
    protected TopicStringAdapter() {
        super(0);
    }

    /**
     * Only the name is bound, so rows differ in nothing else.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, RespTopicIndex.CategoryBean item) {
        holder.setText(R.id.title, item.getName());
    }
}
