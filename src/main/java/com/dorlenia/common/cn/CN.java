package com.dorlenia.common.cn;

/**
 * Something sorted and indexed by the pinyin of its Chinese text.
 */
public interface CN {
    String chinese();
}
