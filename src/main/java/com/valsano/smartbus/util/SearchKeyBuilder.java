/*
 * Builds a lowercase search key by concatenating the entries SearchDatabase returns for the input.
 * Type-2 entries contribute alternateText and all others contribute text; no results yields "".
 */
package com.valsano.smartbus.util;

import java.util.ArrayList;

public class SearchKeyBuilder {

	public static String buildSearchKey(String input) {
		ArrayList<SearchEntry> results = SearchDatabase.getInstance().query(input);
		StringBuilder sb = new StringBuilder();
		if(null != results && results.size() > 0) {
			for(SearchEntry entry : results) {
				if(2 == entry.type) {
					sb.append(entry.alternateText);
				}else {
					sb.append(entry.text);
				}
			}
		}
		return sb.toString().toLowerCase();
	}
	
}
