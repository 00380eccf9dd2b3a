/*
 * Thin wrappers over PrefsUtils on the "setting" preferences file. Each getter reads a key through
 * getString with "" as the default, and both setters write through putString, so all of them share
 * one store.
 */
package com.valsano.smartbus.citylist;

import android.content.Context;

import com.valsano.smartbus.util.PrefsUtils;

/**
 * 保存用户选择的城市等设置，未设置时返回 ""
 */
public class CityStore {
	private static final String PREFS = "setting";

	public static String getString(Context context, String key) {
		// The cast assumes the stored value for the key is a String.
		return (String) PrefsUtils.getPref(context, PREFS, key, "");
	}

	public static String getValue(Context context, String key) {
		return getString(context, key);
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static String getCity(Context context, String key) {
		return getString(context, key);
	}

	public static void putString(Context context, String key, String value) {
		PrefsUtils.putPref(context, PREFS, key, value);
	}

	public static void save(Context context, String key, String value) {
		putString(context, key, value);
	}
}
