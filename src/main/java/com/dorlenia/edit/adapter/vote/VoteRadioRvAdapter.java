/*
 * Binds the editable option rows of a vote. A row of type -1 shows a fixed label instead of the
 * edit box, and a row of type 0 shows an edit box capped at 14 characters. Typing in a type 0 row
 * writes the text back into the item's option and posts a CheckCanAdd event after each change. The
 * row's current watcher is kept in the EditText tag so it can be detached when the view is
 * rebound.
 */
package com.dorlenia.edit.adapter.vote;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.dorlenia.edit.bean.entity.vote.VoteOptionVo;
import com.dorlenia.edit.view.VoteCreatorDialogFragment;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.widget.MaxLengthInputFilter;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

public class VoteRadioRvAdapter extends BaseQuickAdapter<VoteOptionVo, BaseViewHolder> {
    public VoteRadioRvAdapter() {
        super(R.layout.edit_vote_item_radio);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VoteOptionVo item) {
        EditText et=(EditText) holder.getView(R.id.m_radio_edit);
        // A new filter is set on every bind, and input past 14 characters fires the overflow
        // callback, which shows a short toast.
        et.setFilters(new InputFilter[]{new MaxLengthInputFilter(14).setOverflowCallback(new MaxLengthInputFilter.OverflowCallback() {
            @Override
            public void onOverflow() {
                ToastUtils.showShort(ResourceUtils.getString(R.string.support_up_to_14_characters));
            }
        })});

        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            et.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(),R.drawable.common_cursor_color));

        if (-1==item.type){
            holder.setGone(R.id.m_new_radio_txt,false);
            holder.setGone(R.id.m_radio_edit,true);
        }else if (0==item.type){
            holder.setGone(R.id.m_new_radio_txt,true);
            holder.setGone(R.id.m_radio_edit,false);
        }
        // The delete button is visible only while the list holds more than 3 rows and this row is
        // not type -1, so with 3 rows or fewer every delete button is gone.
        if (getItemCount()>3 && -1!=item.type){
            holder.setGone(R.id.m_del_radio_btn,false);
        }else {
            holder.setGone(R.id.m_del_radio_btn,true);
        }

        // Drop the watcher left on a recycled view before binding a new one
        if (et.getTag() instanceof TextWatcher){
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }

        if (-1==item.type){
            return;
        }
        final int type=item.type;
        // setText runs after the old watcher is removed and before the new one is added, so
        // binding the text never writes into this item or into the previously bound one.
        if (0==type){
            holder.setText(R.id.m_radio_edit,item.option);
            TextWatcher watcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.option=s.toString();
                    EventBusHelper.getInstance().post(new VoteCreatorDialogFragment.CheckCanAdd());
                }
            };
            et.addTextChangedListener(watcher);
            et.setTag(watcher);
        }

    }
}
