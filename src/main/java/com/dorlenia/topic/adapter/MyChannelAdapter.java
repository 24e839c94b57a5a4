/*
 * Shows the user's channels and, while editMode is non-zero, a delete control on each channel
 * whose id is not "0". Channel "0" is always shown in c11 and never gets a delete control. Taps on
 * a delete control go to the registered OnCleanListener with the item's current position.
 */
package com.dorlenia.topic.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.topic.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyChannelAdapter extends BaseQuickAdapter<RespDiscoveryTab.TabsBean, BaseViewHolder> {

    public OnCleanListener cleanListener;

    /**
     * 编辑状态，0 为关闭
     */
    public int editMode = 0;

    public MyChannelAdapter(@Nullable List<RespDiscoveryTab.TabsBean> data) {
        super(R.layout.circle_item_my_channel, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespDiscoveryTab.TabsBean item) {

        // INVISIBLE rather than GONE keeps the control's space, so the row layout does not shift
        // when edit mode is toggled.
        if (editMode != 0 && !"0".equals(item.getChannel_id())) {//频道id为"0"时不显示删除
            helper.getView(R.id.clean).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.clean).setVisibility(View.INVISIBLE);
        }
        if (item.getChannel_id().equals("0")) {//0为不可删除频道
            helper.setTextColorRes(R.id.content_tv, R.color.c11);
        } else {
            helper.setTextColorRes(R.id.content_tv, R.color.c2);
        }
        helper.setText(R.id.content_tv, item.getChannel_name());
        // The position is looked up when the tap happens, so it reflects any rows removed since
        // this bind; taps are ignored while no listener is set.
        helper.getView(R.id.clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cleanListener != null) {
                    cleanListener.onClean(getItemPosition(item), item);
                }
            }
        });
    }

    /**
     * Rebinds every row so that all delete controls appear or disappear together.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped channel and its current position in the adapter's data.
     */
    public interface OnCleanListener {
        void onClean(int position, RespDiscoveryTab.TabsBean item);
    }

    public void setOnCleanListener(OnCleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }
}
