/*
 * Binds discovery tabs, running a special animation on entries without a type and showing title
 * and summary on all others.
 */
package com.dorlenia.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespFindTab;
import com.dorlenia.topic.R;

import org.jetbrains.annotations.NotNull;


/**
 * @Description 发现模块tab
 */
public class FindIndexTabAdapter extends BaseQuickAdapter<RespFindTab, BaseViewHolder> {

    /**
     * One helper instance is shared by every row this adapter binds.
     */
    public TabAnimHelper animHelper = new TabAnimHelper();

    public FindIndexTabAdapter() {
        super(R.layout.circle_item_find_tab_two);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespFindTab item) {
        // A null type marks the animated entry; its title and description are not set.
        if (item.getType() == null) {
            // 展现特殊动效的item
            animHelper.startAnim(helper.itemView, helper.getView(R.id.bg_img));
        } else {
            // Stops any animation left on a recycled view before it shows a normal tab.
            animHelper.stopAnim(helper.itemView);
            helper.setText(R.id.title_tv, item.getName());
            helper.setText(R.id.desc_tv, item.getSummary());
        }
    }
}
