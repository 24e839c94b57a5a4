/*
 * Derives section letters for countries and filters country lists for a search query. Both letter
 * methods take the first character, upper-case it and map anything outside A–Z to "#".
 * getSortLetter first converts the text through the character parser, while getSortLetterBySortKey
 * reads a prepared key directly and returns null for a blank key. search picks number matching or
 * name and spelling matching depending on how the query begins.
 */
package com.dorlenia.common.widget.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

	CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
	//汉语复合
	String chReg = "[\\u4E00-\\u9FA5]+";

	/**
	 * 将汉字转换为全拼, 并获取首字母
	 */
	public String getSortLetter(String str) {
		if (str == null) {
			return "#";
		}

		String referStr = characterParser.getSelling(str);
		// Only the first converted character counts; e.g. if the parser yields "zhongguo" the
		// letter is "Z", and a digit or symbol there gives "#".
		String sortString = referStr.substring(0, 1).toUpperCase(Locale.CHINESE);

		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			return sortString.toUpperCase(Locale.CHINESE);
		}
		else {
			return "#";
		}
	}

	/**
	 * 直接从sortKey获取首字母
	 */
	public String getSortLetterBySortKey(String sortKey) {
		if (sortKey == null || "".equals(sortKey.trim())) {
			return null;
		}

		// Trimming first means a key such as " abc" yields "A" rather than a blank.
		String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
		// 正则表达式，判断首字母是否是字母
		if (sortString.matches("[A-Z]")) {
			return sortString.toUpperCase(Locale.CHINESE);
		}
		else {
			return "#";
		}
	}

	/**
	 * Filters by number when the text starts with a digit or "+", otherwise by name and spellings.
	 */
	public List<CountrySortModel> search(String text, List<CountrySortModel> filterDataList) {

		List<CountrySortModel> filteredList = new ArrayList<>();
		// A query beginning with a digit or "+" is a number search: hyphens and spaces are
		// stripped before matching simpleCountryNumber, while the raw text is still matched
		// against the name.
		if(text.matches("^([0-9]|[/+]).*")){
			String replace = text.replaceAll("\\-|\\s", "");//去掉-和空格
			for (CountrySortModel contacts2 : filterDataList) {
				//匹配name
				String name = contacts2.countryName;
				if(name != null && contacts2.countryName != null){
					boolean contains = contacts2.simpleCountryNumber.contains(replace);
					boolean contains1 = contacts2.countryName.contains(text);
					if (contains || contains1) {
						// The contains check keeps an entry from being added twice, at the cost of
						// a linear scan of the results per match.
						if(!filteredList.contains(contacts2))
							filteredList.add(contacts2);
					}
				}
			}
		}else{
			for (CountrySortModel contacts2 : filterDataList) {
				// Entries without a number are left out of name search; matching is
				// case-insensitive against the name, the sort key with spaces removed, and both
				// spellings.
				if(contacts2.countryNumber != null){
					//匹配name
					String name = contacts2.countryName;
					if(name != null){
						if (name.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
								|| contacts2.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE))
								|| contacts2.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
								|| contacts2.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))) {
							if(!filteredList.contains(contacts2))
								filteredList.add(contacts2);
						}
					}
				}
			}
		}
		return filteredList;
	}
}
