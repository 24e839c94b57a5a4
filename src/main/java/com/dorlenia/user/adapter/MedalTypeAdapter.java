/*
 * Shows medals grouped by type: each row has an optional title and a nested three-column grid.
 * Each grid is filled by a MedalListAdapter given this adapter's uid, so owner-only behaviour
 * reaches every nested cell.
 */
package com.dorlenia.user.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.user.R;

public class MedalTypeAdapter extends BaseQuickAdapter<RespMedalType, BaseViewHolder> {


    public String uid;

    public MedalTypeAdapter(String uid) {
        super(R.layout.my_item_medal_list);
        this.uid = uid;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RespMedalType item) {
        // An empty or null title hides the header entirely instead of showing a blank line.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setGone(R.id.tv_medal_type_title, true);
        } else {
            holder.setGone(R.id.tv_medal_type_title, false);
            holder.setText(R.id.tv_medal_type_title, item.getTitle());

        }
        RecyclerView rv = holder.getView(R.id.rv);
        // Each bind creates a new layout manager and adapter for the nested grid, replacing
        // whatever a reused row held before.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        MedalListAdapter adapter = new MedalListAdapter(uid);
        rv.setAdapter(adapter);
        adapter.setList(item.getList());

    }
}
