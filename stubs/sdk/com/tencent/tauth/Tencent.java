// Stand-in for the Tencent QQ sign-in SDK: no real sign-in; its AuthActivity answers with a made-up openid kept per install in the app's preferences.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	public static final int REQUEST_LOGIN = 11101;
	private final String appId;
	private final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext();
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		SharedPreferences sp = context.getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
		String key = "openid_" + appId;
		String openId = sp.getString(key, "");
		if (openId.length() == 0) {
			openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sp.edit().putString(key, openId).commit();
		}
		activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra("openid", openId), REQUEST_LOGIN);
		return 0;
	}

	/** The sign-in screen's result, handed on to the listener as the SDK does. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onCancel();
			return true;
		}
		// Only openid and ret; the QQ SDK's answer also carries access_token and expires_in.
		JSONObject response = new JSONObject();
		try {
			response.put("openid", data.getStringExtra("openid"));
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
		return true;
	}
}
