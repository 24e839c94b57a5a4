package com.dorlenia.edit.richtext;

/**
 * A span that styles whole lines (a block): headline, bullet, quote, or an object on its own line.
 */
public interface BlockSpan {
    String getType();
}
