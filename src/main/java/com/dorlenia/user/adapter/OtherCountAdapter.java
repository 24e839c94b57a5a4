/*
 * Binds each linked third-party account row into a TextIconLayout, with the account's value on the
 * left and its binding state on the right.
 */
package com.dorlenia.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespUserThirdPartyList;
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class OtherCountAdapter extends BaseQuickAdapter<RespUserThirdPartyList, BaseViewHolder> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserThirdPartyList item) {
        TextIconLayout icon = holder.getView(R.id.other_count_name);
        icon.setLeft_text(item.getValue());
        // A flag of 1 shows the bound text, and any other value, including 0, shows unbound; both
        // use color c3.
        if(item.getFlag() == 1){
            icon.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c3);
        } else {
            icon.setRight_text(ResourceUtils.getString(R.string.unbound), R.color.c3);
        }
    }

    protected OtherCountAdapter() {
        super(0);
    }
}
