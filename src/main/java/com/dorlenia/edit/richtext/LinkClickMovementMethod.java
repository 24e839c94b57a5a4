/*
 * Replaces arrow-key cursor movement for touches only: a finger lifted over a link label runs that
 * link and the touch is consumed. Any other touch, and every key, goes to ArrowKeyMovementMethod.
 */
package com.dorlenia.edit.richtext;

import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Editing with tappable links: a tap on a link label runs the link, other touches move the cursor.
 */
public class LinkClickMovementMethod extends ArrowKeyMovementMethod {
    /**
     * One shared instance, created on the first request and then handed to every caller.
     */
    private static LinkClickMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) instance = new LinkClickMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the lift is checked, so down and move events still reach the cursor logic.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int offset = SpanTouch.offsetAt(widget, event);
            LinkSpan[] links = buffer.getSpans(offset, offset, LinkSpan.class);
            if (links.length > 0) {
                // When several links cover the offset, only the first one returned runs.
                links[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
