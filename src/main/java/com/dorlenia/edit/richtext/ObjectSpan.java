/*
 * Draws its drawable through ImageSpan and adds a type string, the block view model that holds
 * what the object stands for, and a tap listener that can be replaced.
 */
package com.dorlenia.edit.richtext;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An object (picture, divider, product card) drawn in the text on its own line.
 */
public class ObjectSpan extends ImageSpan implements BlockSpan {
    private final String type;
    private final BlockImageSpanVm blockVm;
    /**
     * Not final, so it can be set after the span is built; ObjectSpanMovementMethod skips the span
     * on a tap while this is null.
     */
    private ObjectClickListener onClickListener;

    public ObjectSpan(String type, Drawable drawable, BlockImageSpanVm blockVm) {
        super(drawable);
        this.type = type;
        this.blockVm = blockVm;
    }

    @Override
    public String getType() {
        return type;
    }

    public BlockImageSpanVm getBlockVm() {
        return blockVm;
    }

    public void setOnClickListener(ObjectClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ObjectClickListener getOnClickListener() {
        return onClickListener;
    }
}
