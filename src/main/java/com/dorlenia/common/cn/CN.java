package com.dorlenia.common.cn;

/**
 * Something listed by the pinyin of its (Chinese) name.
 */
public interface CN {
    /** The name to sort by. */
    String chinese();
}
