package com.dorlenia.home.content.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * The activity icon in front of a content's text, drawn at its own size and aligned as
 * verticalAlignment (DynamicDrawableSpan.ALIGN_BOTTOM 0, ALIGN_BASELINE 1) says.
 */
public class ActivityTagSpan extends ImageSpan {

    public ActivityTagSpan(Context context, int drawableRes, int verticalAlignment) {
        super(bounded(ContextCompat.getDrawable(context, drawableRes)), verticalAlignment);
    }

    private static Drawable bounded(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
