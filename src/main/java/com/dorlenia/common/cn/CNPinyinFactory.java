package com.dorlenia.common.cn;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds CNPinyin items: Chinese characters become toneless pinyin (ICU's Han-Latin), other text stays.
 */
public class CNPinyinFactory {
    private static Transliterator transliterator;

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            result.add(new CNPinyin<>(item, toPinyin(item.chinese())));
        }
        return result;
    }

    public static String toPinyin(String text) {
        if (text == null) return "";
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
