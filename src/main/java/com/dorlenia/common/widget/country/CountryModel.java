/*
 * Holds one country's display name, dialing number text and sort key, plus a copy of the number
 * without hyphens or whitespace for matching.
 */
package com.dorlenia.common.widget.country;

import android.graphics.drawable.Drawable;

public class CountryModel {

	public String countryName;

	/**
	 * "+"号
	 */
	public String countryNumber;

	/** name哈内语拼音 */
	public String countrySortKey;
	/**联系人照片*/
	public Drawable contactPhoto;
	/**去掉-、空格*/
	public String simpleCountryNumber;

	public CountryModel(String countryName, String countryNumber, String countrySortKey) {
		super();
		this.countryName = countryName;
		this.countryNumber = countryNumber;
		this.countrySortKey = countrySortKey;
		// simpleCountryNumber stays null when no number is given; e.g. "+1 234-5" becomes
		// "+12345".
		if(countryNumber != null)
			this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s","");//去掉-和空格
	}

}
