package com.dorlenia.edit.richtext;

import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Editing with tappable objects: a tap on a picture or card tells its click listener, a tap on a link
 * runs it, other touches move the cursor.
 */
public class ObjectSpanMovementMethod extends ArrowKeyMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int offset = SpanTouch.offsetAt(widget, event);
            ObjectSpan[] objects = buffer.getSpans(offset, offset + 1, ObjectSpan.class);
            if (objects.length > 0 && objects[0].getOnClickListener() != null) {
                objects[0].getOnClickListener().onClick(objects[0]);
                return true;
            }
            LinkSpan[] links = buffer.getSpans(offset, offset, LinkSpan.class);
            if (links.length > 0) {
                links[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
