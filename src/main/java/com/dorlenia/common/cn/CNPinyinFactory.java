/*
 * Turns CN items into CNPinyin wrappers: createCNPinyinList maps each item through createCNPinyin,
 * which runs the item's chinese() text through toPinyin. The shared FORMAT is set once, in the
 * static block, to upper case without tone marks, before any method can use it.
 */
package com.dorlenia.common.cn;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the pinyin of names (pinyin4j): a Chinese character becomes its first reading, anything
 * else stays as it is, upper case.
 */
public class CNPinyinFactory {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> items) {
        ArrayList<CNPinyin<T>> out = new ArrayList<>();
        // A null list yields an empty list, not an error.
        if (items != null) {
            for (T item : items) {
                out.add(createCNPinyin(item));
            }
        }
        return out;
    }

    public static <T extends CN> CNPinyin<T> createCNPinyin(T item) {
        // A null item still gets a wrapper with empty pinyin, so CNPinyin files it under '#'.
        return new CNPinyin<>(item, toPinyin(item == null ? null : item.chinese()));
    }

    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for characters it has no reading for, such as Latin
                // letters and digits; the check below handles that.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // the format above is valid
            }
            // Only the first reading of a character with several is kept, and syllables are joined
            // with no separator; a non-Chinese character such as 'a' becomes 'A'.
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
