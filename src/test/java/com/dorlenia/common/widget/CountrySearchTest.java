/*
 * Checks GetCountryNameSort's index letters and its search over CountrySortModel entries built by
 * country. Each entry carries its name's spelling from CharacterParserUtil. So a Chinese name
 * files under a Latin letter, and search can match on the name or the dial code.
 */
package com.dorlenia.common.widget;

import static org.junit.Assert.assertEquals;

import com.dorlenia.common.widget.country.CharacterParserUtil;
import com.dorlenia.common.widget.country.CountrySortModel;
import com.dorlenia.common.widget.country.GetCountryNameSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The area-code list's index letters and its search by dial code or by name. */
@RunWith(RobolectricTestRunner.class)
public class CountrySearchTest {

    /**
     * Builds an entry from a name, a dial code and the name's spelling as CharacterParserUtil
     * gives it.
     */
    static CountrySortModel country(String name, String code) {
        return new CountrySortModel(name, code, CharacterParserUtil.getInstance().getSelling(name));
    }

    @Test
    public void chineseNamesSortUnderTheirPinyinLetter() {
        GetCountryNameSort sort = new GetCountryNameSort();
        // 中国 spells as zhongguo, so it files under Z. A Latin name files under its first letter,
        // and one starting with a digit goes under #.
        assertEquals("Z", sort.getSortLetter("中国"));
        assertEquals("F", sort.getSortLetter("France"));
        assertEquals("#", sort.getSortLetter("1st"));
    }

    @Test
    public void searchByDialCodeOrByName() {
        GetCountryNameSort sort = new GetCountryNameSort();
        List<CountrySortModel> all = Arrays.asList(country("France", "+33"), country("Japan", "+81"),
                country("Canada", "+1"));

        // "+8" matches only Japan's "+81". "an" occurs in all three names, and lowercase "cana"
        // still finds Canada.
        assertEquals("Japan", sort.search("+8", all).get(0).countryName);
        List<CountrySortModel> byName = sort.search("an", all);
        assertEquals(3, byName.size());
        assertEquals("Canada", sort.search("cana", all).get(0).countryName);
    }
}
