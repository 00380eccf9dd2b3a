// Hanzi-to-pinyin lookup for search keys: splits a name into one entry per character, Chinese characters carrying their pinyin.
package com.valsano.smartbus.util;

import com.valsano.smartbus.stickfilterindexlistview.CharacterParser;

import java.util.ArrayList;

public class SearchDatabase {
	private static final SearchDatabase instance = new SearchDatabase();

	public static SearchDatabase getInstance() {
		return instance;
	}

	public ArrayList<SearchEntry> query(String input) {
		ArrayList<SearchEntry> entries = new ArrayList<SearchEntry>();
		// Null input gives an empty list, not an exception.
		if (input == null) {
			return entries;
		}
		for (int i = 0; i < input.length(); i++) {
			SearchEntry entry = new SearchEntry();
			// Splits per char, so a character outside the BMP becomes two separate entries.
			entry.text = input.substring(i, i + 1);
			entry.alternateText = CharacterParser.getInstance().getSelling(entry.text);
			// Type 2 only when getSelling changed the text.
			entry.type = entry.alternateText.equals(entry.text) ? 1 : 2;
			entries.add(entry);
		}
		return entries;
	}
}
