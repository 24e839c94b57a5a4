package com.dorlenia.edit.richtext;

/**
 * Told when an object (picture, card) in the text is tapped.
 */
public interface ObjectClickListener {
    void onClick(ObjectSpan span);
}
