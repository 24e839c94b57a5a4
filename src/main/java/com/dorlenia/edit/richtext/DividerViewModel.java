package com.dorlenia.edit.richtext;

/**
 * A divider line in a work: where it starts in the text and its block index.
 */
public class DividerViewModel implements SpanModel {
    public int spanStart;
    public int index;

    public DividerViewModel() {
    }

    public DividerViewModel(int spanStart) {
        this.spanStart = spanStart;
    }
}
