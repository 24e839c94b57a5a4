package com.dorlenia.edit.richtext;

/**
 * What a rich-text span carries (a picture, a divider, a product card, a link), saved with the text.
 */
public interface SpanModel {
}
