/*
 * Records which screens have already shown their guide as one "|"-joined string under
 * guide_activity in the my_pref preferences. markGuideShown appends a name, and isGuideShown
 * splits that string and compares each entry ignoring case.
 */
package com.valsano.smartbus.util;

import android.content.Context;

public class GuideStore {

	public static boolean isGuideShown(Context context, String actName) {
		if (context == null || actName == null || "".equalsIgnoreCase(actName)) {
			return false;
		}
		// A stored empty string splits into one empty entry, which never matches because empty
		// names return early.
		String[] acts = context.getSharedPreferences("my_pref", Context.MODE_WORLD_READABLE).getString("guide_activity", "").split("\\|");
		for (String act : acts) {
			if (actName.equalsIgnoreCase(act))
				return true;
		}
		return false;
	}

	public static void markGuideShown(Context context, String actName) {
		if (context == null || actName == null || "".equalsIgnoreCase(actName)) {
			return;
		}
		String pre = context.getSharedPreferences("my_pref", Context.MODE_WORLD_READABLE).getString("guide_activity", "");
		String result = new StringBuilder(pre).append("|").append(actName).toString();
		context.getSharedPreferences("my_pref", Context.MODE_WORLD_READABLE).edit().putString("guide_activity", result).commit();
	}
}
