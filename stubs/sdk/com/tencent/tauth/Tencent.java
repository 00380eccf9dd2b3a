// Stand-in for the Tencent QQ sign-in SDK: no real sign-in; answers with a made-up openid kept per install in the app's preferences.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private final String appId;
	private final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext();
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		SharedPreferences sp = context.getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
		String key = "openid_" + appId;
		String openId = sp.getString(key, "");
		if (openId.length() == 0) {
			openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sp.edit().putString(key, openId).commit();
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("openid", openId);
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}
}
