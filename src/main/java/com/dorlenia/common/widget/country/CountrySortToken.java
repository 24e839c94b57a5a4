/*
 * Spelling variants of a name, each defaulting to an empty string rather than null.
 */
package com.dorlenia.common.widget.country;

public class CountrySortToken {

	/** 简拼 */
	public String simpleSpell = "";
	/** 全拼 */
	public String wholeSpell  = "";
	public String chName      = "";

}
