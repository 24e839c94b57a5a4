/*
 * Keeps the full announcement list in proclamations and shows either all of it or only the first
 * three, depending on expanded. When there are more than three, the last shown row gets an arrow
 * whose selected state mirrors expanded. setProclamations replaces the list and always falls back
 * to the collapsed view, and setExpanded rebuilds the shown list from the full one.
 */
package com.dorlenia.topic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.topic.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class ProclamationAdapter extends BaseQuickAdapter<RespTopicProclamation, BaseViewHolder> {

    /**
     * The complete source list; the adapter's own data holds only the subset currently shown.
     */
    public List<RespTopicProclamation> proclamations = new LinkedList<>();
    public boolean expanded = false;

    public ProclamationAdapter() {
        super(R.layout.topic_item_shop_topic_proclamation);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespTopicProclamation item) {
        TextView label = helper.getView(R.id.tv_proclamation_label);
        // A source_type of 1 gets the "top" label; any other value shows the activity name.
        if (item.getSource_type() == 1) { //source_type 为 1 时显示置顶标签
            label.setText(ResourceUtils.getString(R.string.top));
        } else {
            label.setText(item.getAct_name());
        }

        helper.setText(R.id.tv_proclamation_content, item.getTitle());

        // 是否显示底部指示器
        helper.setVisible(R.id.iv_proclamation_arrow, false);
        // The arrow goes on the row whose title equals the title of the last shown item, so the
        // match is by title and not by position.
        if (isOverLimit()) {
            List<RespTopicProclamation> dataList = getData();
            if (dataList != null && !dataList.isEmpty()) {
                RespTopicProclamation lastData = dataList.get(dataList.size() - 1);
                if (lastData.getTitle().equals(item.getTitle())) {
                    helper.setVisible(R.id.iv_proclamation_arrow, true);
                    helper.getView(R.id.iv_proclamation_arrow).setSelected(expanded);
                }
            }
        }
    }

    /**
     * Null or empty input leaves the list cleared, and nothing is shown.
     */
    public void setProclamations(Collection<? extends RespTopicProclamation> newData) {
        this.proclamations.clear();
        if (newData != null && !newData.isEmpty()) {
            proclamations.addAll(newData);
        }
        setExpanded(false);
    }

    /**
     * With 5 announcements, collapsed shows items 0 to 2 with the arrow on item 2 unselected, and
     * expanded shows all 5 with the arrow on item 4 selected. With 3 or fewer, both states show
     * everything and no arrow.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            setList(proclamations);
        } else {
            if (!isOverLimit()) {  // 没超过3条时全部显示
                setList(proclamations);
            } else {
                LinkedList<RespTopicProclamation> temp = new LinkedList<>();  // 超过3条时只展示前3条
                // Safe to read indices 0 to 2 here because this branch only runs when the list has
                // more than 3 items.
                for (int i = 0; i < 3; i++) {
                    temp.add(proclamations.get(i));
                }
                setList(temp);
            }
        }
    }

    // 是否超过了展示限制 3条
    public final boolean isOverLimit() {
        return proclamations.size() > 3;
    }
}
