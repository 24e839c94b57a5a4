package com.dorlenia.common.widget.country;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese characters in pinyin (lower case, no tones, no spaces), for sorting and
 * searching names; other characters are kept.
 */
public class CharacterParserUtil {
    private static CharacterParserUtil instance;
    private Transliterator transliterator;

    public static CharacterParserUtil getInstance() {
        if (instance == null) instance = new CharacterParserUtil();
        return instance;
    }

    /** "中国" gives "zhongguo"; "France" gives "france" (before Android 10, names stay as written). */
    public String getSelling(String chs) {
        if (chs == null) return "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return chs.replace(" ", "").toLowerCase(Locale.ROOT);
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
