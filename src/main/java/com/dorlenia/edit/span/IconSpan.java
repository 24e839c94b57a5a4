package com.dorlenia.edit.span;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * A drawable shown inline in text, such as the activity mark before an activity's name.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
