package com.dorlenia.common.decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between the comments of a vertical list.
 */
public class CommentItemDecoration extends DividerItemDecoration {
    private int space;

    public CommentItemDecoration(Context context) {
        super(context, VERTICAL);
    }

    /** Sets the divider's height to space, keeping the divider's look. */
    public void setSpace(int space) {
        this.space = space;
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setSize(0, space);
        setDrawable(d);
    }

    public int getSpace() {
        return space;
    }
}
