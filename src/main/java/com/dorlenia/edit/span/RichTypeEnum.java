/*
 * String constants that name rich-text element kinds, returned by getType on the span classes; the
 * annotation is kept only in source.
 */
package com.dorlenia.edit.span;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RichTypeEnum {
    String BLOCK_NORMAL_TEXT = "block_normal_text";
    String BLOCK_BULLET = "block_bullet";
    String BLOCK_HEADLINE = "block_headline";
    String BLOCK_QUOTE = "block_quote";

    String IMAGE = "image";
    String DIVIDER = "divider";
    String LINK = "link";
    String VIEW = "view";
}
