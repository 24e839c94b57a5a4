package com.dorlenia.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.edit.R;
import com.norberex.reuse.comments.widget.keyboard.EmjUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Shows emoji code points as text, except at one position, where an icon takes the place of the
 * text.
 */
public class EmojiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Changing this moves the icon; with 27, the 28th row shows the icon whatever code it holds.
     */
    public int deletePosition = 27;

    public EmojiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Integer emoji) {
        // Both views' visibility is set in each branch, so a recycled row never shows the text and
        // the icon together.
        if (getItemPosition(emoji) == deletePosition) {
            holder.setVisible(R.id.tv_emoji_text, false);
            holder.setVisible(R.id.iv_emoji_icon, true);
        } else {
            holder.setVisible(R.id.tv_emoji_text, true);
            holder.setVisible(R.id.iv_emoji_icon, false);
            holder.setText(R.id.tv_emoji_text, EmjUtil.getEmjByUnicode(emoji));
        }
    }
}
