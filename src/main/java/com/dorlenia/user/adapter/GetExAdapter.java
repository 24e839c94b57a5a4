/*
 * Lists ways to earn experience in two row types: type 1 rows use the name layout, and type 2 rows
 * show an event's name, experience amount and limit. The row type comes from each entity through
 * the multi-item adapter.
 */
package com.dorlenia.user.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.entity.UserGradeExEntity;
import com.dorlenia.user.R;

import org.jetbrains.annotations.NotNull;

public class GetExAdapter extends BaseMultiItemQuickAdapter<UserGradeExEntity, BaseViewHolder> {

    public GetExAdapter() {
        super();
        addItemType(1, R.layout.my_item_get_name);
        addItemType(2, R.layout.my_item_get_thing);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserGradeExEntity item) {
        // Only type 2 is bound; type 1 rows show their layout exactly as inflated, and any other
        // type matches no case and falls through.
        switch (holder.getItemViewType()) {
            case 2:
                holder.setText(R.id.name,item.getScortEvent().getEvent());
                holder.setText(R.id.experience,item.getScortEvent().getScore());
                holder.setText(R.id.max,item.getScortEvent().getLimit());
                break;
        }
    }
}
