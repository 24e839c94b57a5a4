/*
 * Maps a touch point to the character offset beneath it in a TextView's layout.
 */
package com.dorlenia.edit.richtext;

import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The text offset under a touch.
 */
final class SpanTouch {
    private SpanTouch() {
    }

    static int offsetAt(TextView widget, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Before layout exists, every touch maps to offset 0.
        if (layout == null) return 0;
        return layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
    }
}
