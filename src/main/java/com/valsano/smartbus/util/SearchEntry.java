// One piece of a name split by SearchDatabase: type 1 = other text, type 2 = a Chinese character whose pinyin is alternateText.
package com.valsano.smartbus.util;

public class SearchEntry {
	/**
	 * Stays 0 unless SearchDatabase sets it.
	 */
	public int type;
	public String text;
	public String alternateText;
}
