/*
 * Orders country sort models by their sortLetters field so that a country list groups by letter,
 * with the "@" and "#" markers pinned to the ends.
 */
package com.dorlenia.common.widget.country;

import android.text.TextUtils;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel > {

	// "@" sorts before everything, "#" after everything
	@Override
	public int compare(CountrySortModel  o1, CountrySortModel  o2) {
		if (TextUtils.equals(o1.sortLetters, o2.sortLetters)){
			return 0;
		}else if (TextUtils.equals(o1.sortLetters,"@")|| TextUtils.equals(o2.sortLetters,"#")){
			return -1;
		}else if (TextUtils.equals(o1.sortLetters,"#")|| TextUtils.equals(o2.sortLetters,"@")){
			return 1;
		}else {
			// Neither value is a marker here, so plain String ordering decides, e.g. "B" before
			// "C".
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
