/*
 * Sends clicks on the discovery screen to the next screen or to a Wi-Fi action, chosen by view id.
 * Two entries check login first: a logged-out user goes to LoginActivity with an iType extra, 2
 * from layoutWifi and 1 from otherwifi, and a logged-in user goes straight to the target. The
 * three Wi-Fi views share one rule: in the "zhgjWifi" state the activity refreshes authentication,
 * and in any other state it shows the connect dialog.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;

class IndexDiscoveryClickListener implements android.view.View.OnClickListener {

	final IndexDiscoveryActivity activity;

	IndexDiscoveryClickListener(IndexDiscoveryActivity indexdiscoveryActivity) {
		this.activity = indexdiscoveryActivity;
	}

	@Override
	public void onClick(View view) {
		// Each click gets a new Intent and Bundle, so extras from one click never carry into the
		// next.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (view.getId()) {
		case R.id.layoutWifi:
			if (!activity.appContext.isLogin()) {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 2);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, ShowNewActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.zhgjLayout:
			intent.setClass(activity, ActivitiesShakeActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.otherwifi:
			if (!activity.appContext.isLogin()) {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				// This URL is built only in the logged-in branch, where the user guid is read from
				// userData.
				String url = "http://ads.example/ad/web/appadlist.php?guid=" + activity.userData.getUserGuid();
				Logger.error(url);
				intent.setClass(activity, WebActivity.class);
				bundle.putString("url", url);
				bundle.putString("name", "看广告 赚金币");
				bundle.putString("isClose", "1");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.wifiStatus:
			// wifiStatus, signalIcon and wifiConnect act the same way, and wifiState must be
			// non-null because equals is called on it.
			if (activity.wifiState.equals("zhgjWifi"))// 免费wifi
			{
				activity.refreshAuthState();
			} else {
				activity.showConnectDialog();
			}
			break;
		case R.id.signalIcon:
			if (activity.wifiState.equals("zhgjWifi"))// 免费wifi
			{
				activity.refreshAuthState();
			} else {
				activity.showConnectDialog();
			}
			break;
		case R.id.wifiConnect:
			if (activity.wifiState.equals("zhgjWifi"))// 免费wifi
			{
				activity.refreshAuthState();
			} else {
				activity.showConnectDialog();
			}
			break;
		}
	}
}
