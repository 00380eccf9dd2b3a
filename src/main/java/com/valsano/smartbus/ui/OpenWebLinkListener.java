/*
 * Click listener for a discovery-screen link, built with a base url, a login type and a title.
 * Each click rebuilds activity.webUrl from the base url plus the app source, network type, user
 * guid and token, then opens it in WebActivity. With login type "1", a logged-out user is sent to
 * LoginActivity with iType 2 instead.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.util.Logger;

class OpenWebLinkListener implements android.view.View.OnClickListener {

	final IndexDiscoveryActivity activity;
	private final String url;
	private final String loginType;
	private final String title;

	OpenWebLinkListener(IndexDiscoveryActivity indexdiscoveryActivity, String url, String loginType, String title) {
		this.activity = indexdiscoveryActivity;
		this.url = url;
		this.loginType = loginType;
		this.title = title;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// webUrl is written to the activity on every click, before the login check, so it is set
		// even when the login screen is shown.
		activity.webUrl = this.url + "?from=app&mac=" + activity.networkType + "&memberguid=" + activity.userData.getUserGuid() + "&token=" + activity.userData.getToken();
		// log only the base url so the token stays out of the log
		Logger.error(this.url);
		if (this.loginType.equals("1")) {
			if (!activity.appContext.isLogin()) {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 2);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, WebActivity.class);
				bundle.putString("url", activity.webUrl);
				bundle.putString("name", this.title);
				bundle.putString("isClose", "0");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else {
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url", activity.webUrl);
			bundle.putString("name", this.title);
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			activity.startActivity(intent);

		}
	}

}
