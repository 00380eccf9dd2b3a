/*
 * Searches the local city database and fills one static list that callers read afterwards. A
 * lazily created instance gives access, and every search clears the list first, so results never
 * pile up across calls.
 */
package com.valsano.smartbus.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.citylist.CityDatabase;
import com.valsano.smartbus.entity.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索：按名称、拼音或拼音首字母查本地城市库，结果放在共享的 searchResults 中
 */
public class CitySearchManager {
	/**
	 * Shared static list; search and clear both empty it.
	 */
	public static List<Contacts> searchResults = new ArrayList<Contacts>();
	private static CitySearchManager instance;

	public static CitySearchManager getInstance() {
		if (instance == null) {
			instance = new CitySearchManager();
		}
		return instance;
	}

	public void search(String keyword) {
		searchResults.clear();
		if (keyword == null) {
			return;
		}
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = SQLiteDatabase.openDatabase(CityDatabase.databaseDir + "/" + "china_city_name.db", null,
					SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String spell = keyword.toLowerCase();
			// Name matches anywhere, while pinyin and initials match only from the start in lower
			// case; e.g. "CS" becomes "cs" and matches cities whose initials begin with cs.
			cursor = database.rawQuery("select name from city where name like ? or pinyin like ? or initials like ? order by pinyin",
					new String[] { "%" + keyword + "%", spell + "%", spell + "%" });
			while (cursor.moveToNext()) {
				searchResults.add(new Contacts(cursor.getString(0)));
			}
		} catch (Exception e) {
			// On failure the list keeps whatever rows were read before the error, possibly none.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
	}

	public void clear() {
		searchResults.clear();
	}
}
