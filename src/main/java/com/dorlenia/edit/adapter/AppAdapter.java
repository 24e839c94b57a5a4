/*
 * Binds app store entries to card rows and, through LoadMoreModule, lets the list use the
 * library's load-more paging.
 */
package com.dorlenia.edit.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespAppStore;

public class AppAdapter extends BaseQuickAdapter<RespAppStore, BaseViewHolder> implements LoadMoreModule {

    public AppAdapter() {
        super(R.layout.edit_layout_app_card);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RespAppStore respAppStore) {
        // The icon is loaded from the entry's icon address; the next lines put the summary into
        // the score view and the file size into the user-counts view.
        ImageLoaderHelper.normalImage(respAppStore.getIcon(), (ImageView) baseViewHolder.getView(R.id.iv_shop_card_img), 4.0F, null, false);
        baseViewHolder.setText(R.id.tv_shop_card_title, respAppStore.getSoftName());
        baseViewHolder.setText(R.id.tv_shop_card_score, respAppStore.getSummary());
        baseViewHolder.setText(R.id.tv_shop_card_user_counts, respAppStore.getFileSize());
    }
}
