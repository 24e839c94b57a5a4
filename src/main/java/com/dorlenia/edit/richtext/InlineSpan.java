package com.dorlenia.edit.richtext;

/**
 * A span over part of a line, such as a link.
 */
public interface InlineSpan {
    String getType();
}
