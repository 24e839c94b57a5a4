package com.dorlenia.common.cn;

/**
 * An item with the pinyin of its text; sorted by first letter (A-Z, '#' last), then by pinyin.
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>> {
    public final T data;
    public final String pinyin;
    private final char firstChar;

    public CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        this.firstChar = c >= 'A' && c <= 'Z' ? c : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            if (firstChar == '#') return 1;
            if (o.firstChar == '#') return -1;
            return firstChar - o.firstChar;
        }
        return pinyin.compareToIgnoreCase(o.pinyin);
    }
}
