package com.dorlenia.edit.callback;

import com.dorlenia.edit.richtext.ObjectSpan;

/**
 * Told the span the editor made for an object it inserted (picture, app card).
 */
public interface SpanInsertCallback {
    void onSpanCreated(ObjectSpan span);
}
