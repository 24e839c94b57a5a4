/*
 * Binds each string of the list unchanged into the count text view of its row; nothing is parsed
 * or formatted here, so callers supply ready display text.
 */
package com.dorlenia.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.live.R;

import org.jetbrains.annotations.NotNull;

public class LiveGiftSelCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LiveGiftSelCountAdapter() {
        super(R.layout.live_item_sel_gift_count);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.m_live_gift_count_txt, item);
    }
}
