/*
 * Adds the section letter and spelling token that the comparator, the adapter's section lookup and
 * search read.
 */
package com.dorlenia.common.widget.country;

public class CountrySortModel extends CountryModel {

	
	/** A-Z */
	public String sortLetters;
	public CountrySortToken sortToken = new CountrySortToken();

	public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
		super(countryName, countryNumber, countrySortKey);
	}

}
