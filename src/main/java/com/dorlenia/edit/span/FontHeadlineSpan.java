/*
 * Marks a block as a headline by applying the h9 text size and a bold default typeface, and
 * reports the headline block type.
 */
package com.dorlenia.edit.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

import com.norberex.edit.R;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.edit.richtext.BlockSpan;

/**
 * Describe : font headline span
 */
public class FontHeadlineSpan extends AbsoluteSizeSpan implements BlockSpan {

    public FontHeadlineSpan() {
        super(ResourceUtils.getDimensionPixelSize(R.dimen.h9));
    }

    @Override
    public String getType() {
        return RichTypeEnum.BLOCK_HEADLINE;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The size is applied first; the typeface set next replaces any family set by earlier
        // spans with the bold default.
        super.updateDrawState(tp);
        //默认的style mode -> bold
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
