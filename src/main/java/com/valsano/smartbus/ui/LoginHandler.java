/*
 * Collects user profile data for LoginActivity on the main thread. Code 0 adds the nickname to the
 * activity's pending intent as extra "a" when the JSON has one. Code 1 adds the avatar Bitmap as
 * extra "b", then starts that intent and closes the login screen. The nickname message must arrive
 * before the avatar message to be included.
 */
package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息Handler
 */
class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {// 获取到用户个人信息
			JSONObject obj = (JSONObject) msg.obj;
			if (obj.has("nickname")) {
				try {
					String nickname = obj.getString("nickname");
					activity.intent.putExtra("a", nickname);
					Logger.error("nickname-"+nickname);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		} else if (msg.what == 1) {
			// 获取到用户头像
			Bitmap bitmap = (Bitmap) msg.obj;
			activity.intent.putExtra("b", bitmap);
			activity.startActivity(activity.intent);
			activity.finish();
		}
	}
}
