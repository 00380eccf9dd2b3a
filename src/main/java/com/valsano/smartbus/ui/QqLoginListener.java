/*
 * Callback for the QQ login UI. On completion it prepares an Intent for MainActivity and shows the
 * shared progress dialog as a spinner. It then reads the openid from the JSON result and passes it
 * to loadUserData. The dialog shown here is the one LoginRedirectHandler dismisses when a result
 * arrives.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.valsano.smartbus.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object arg0) {
		activity.intent = new Intent(activity, MainActivity.class);
		activity.progressDialog.setMessage("");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.show();
		try {
			// If the result has no "openid", the JSONException is only printed and loadUserData is
			// not called, so the dialog stays on screen.
			String openId = ((JSONObject) arg0).getString("openid");
			Logger.error("openidString" + openId);
			activity.loadUserData(openId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final LoginActivity activity;

	/**
	 * Cancel and error callbacks take no action, so neither shows the dialog nor loads user data.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError arg0) {
	}
}
