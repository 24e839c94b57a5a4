package com.dorlenia.common.cn;

/**
 * An item with the pinyin of its name: sorted by pinyin, grouped by the first letter ('#' for
 * names that start with no letter or Chinese character, listed last).
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>> {
    public static final char DEFAULT_CHAR = '#';

    public final T data;
    /** The name's pinyin, upper case, one syllable (or other character) after another. */
    final String pinyin;
    final char firstChar;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        char c = pinyin.isEmpty() ? DEFAULT_CHAR : pinyin.charAt(0);
        this.firstChar = c >= 'A' && c <= 'Z' ? c : DEFAULT_CHAR;
    }

    public char getFirstChar() {
        return firstChar;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == DEFAULT_CHAR) {
                return 1;
            }
            if (other.firstChar == DEFAULT_CHAR) {
                return -1;
            }
        }
        return pinyin.compareTo(other.pinyin);
    }
}
