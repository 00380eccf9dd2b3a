/*
 * Typed put and get over SharedPreferences that choose the accessor from the runtime class of the
 * passed value. putPref stores that value; getPref uses it as both the default and the expected
 * type. A blank preference file name falls back to one fixed default file.
 */
package com.valsano.smartbus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

	public static void putPref(Context context, String prefname, String key, Object value) {
		if (TextHelper.isBlank(prefname)) {
			prefname = "exampleuserSP";
		}
		// Only String, Integer, Boolean, Float and Long are stored; any other type reaches commit
		// with nothing written. A null value throws NullPointerException here.
		String type = value.getClass().getSimpleName();
		SharedPreferences.Editor editor = context.getSharedPreferences(prefname, Context.MODE_PRIVATE).edit();
		if ("String".equals(type)) {
			editor.putString(key, (String) value);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) value);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) value);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) value);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) value);
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public static Object getPref(Context context, String prefname, String key, Object value) {
		if (TextHelper.isBlank(prefname)) {
			prefname = "exampleuserSP";
		}
		// The default's type picks the getter, so a key stored as an int read with a Long default
		// throws ClassCastException. Unsupported types return null.
		String type = value.getClass().getSimpleName();
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sharedPreferences.getString(key, (String) value);
		} else if ("Integer".equals(type)) {
			return sharedPreferences.getInt(key, (Integer) value);
		} else if ("Boolean".equals(type)) {
			return sharedPreferences.getBoolean(key, (Boolean) value);
		} else if ("Float".equals(type)) {
			return sharedPreferences.getFloat(key, (Float) value);
		} else if ("Long".equals(type)) {
			return sharedPreferences.getLong(key, (Long) value);
		}

		return null;
	}
}
