/*
 * Click handler for the "my" profile screen that dispatches on the tapped view's id. Most entries
 * check appContext.isLoggedIn(). Logged-in users reach the target screen, and others are sent to
 * LoginActivity with the iType extra set to 1. The activities entry instead passes a source name
 * for the login flow. A few entries, such as settings, invites, offline map and city choice, open
 * without any login check. The last entry runs an update check.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityList;
import com.valsano.smartbus.core.UpdateManager;
import com.valsano.smartbus.util.Logger;

class MyActivityClickListener implements View.OnClickListener {

	MyActivityClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// The header's right button and the settings row share one case, so both open
		// MySetActivity.
		case R.id.header_layout_rightview_container:
		case R.id.app_settings_layout:
			intent.setClass(activity, MySetActivity.class);
			activity.startActivity(intent);
			break;
		// Logged-in users edit their profile. The screen's cached city, photo URL and invite code
		// are passed so MyDataActivity can show them.
		case R.id.header:
			if (activity.appContext.isLoggedIn()) {
				// 实现修改用户信息
				intent.setClass(activity, MyDataActivity.class);
				bundle.putString("city", activity.address);
				bundle.putString("photo", activity.photoUrl);
				bundle.putString("invite", activity.inviteCode);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.user_nickname:
			// The nickname editor opens only while the nickname text is empty; tapping a set
			// nickname does nothing.
			if (activity.nicknameText.getText().toString().equals("")) {
				intent.setClass(activity, MyNicknameActivity.class);
				bundle.putString("nickname", "");
				bundle.putString("Activity", "MyActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		// Both this row and favorite_layout open MyDiamondsActivity. The "type" extra, "diamond"
		// here and "gold" below, tells it which balance to show.
		case R.id.message_layout:
			if (activity.appContext.isLoggedIn()) {
				intent.setClass(activity, MyDiamondsActivity.class);
				bundle.putString("type", "diamond");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.favorite_layout:
			if (activity.appContext.isLoggedIn()) {
				intent.setClass(activity, MyDiamondsActivity.class);
				bundle.putString("type", "gold");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		// Instead of iType this passes "MyActivitesActivity" under the "LoginActivity" key. That
		// value matches a sourceActivity that LoginResultHandler routes to MyActivitesActivity
		// after login.
		case R.id.account_layout:
			if (activity.appContext.isLoggedIn()) {
				intent.setClass(activity, MyActivitesActivity.class);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putString("LoginActivity","MyActivitesActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.coupon_layout:
			if (activity.appContext.isLoggedIn()) {
				// Prefixing "" turns the guid into a String; this string alone is passed as
				// WebActivity's "url".
				String mUserGuid = "" + activity.user.getUserGuid();
				Logger.error(mUserGuid);
				intent.setClass(activity, WebActivity.class);
				bundle.putString("url", mUserGuid);
				bundle.putString("name", "\u770b\u5e7f\u544a \u8d5a\u91d1\u5e01");
				bundle.putString("isClose", "1");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.my_invite_layout:
			intent.setClass(activity, MyInviteActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.dealer_layout:
			intent.setClass(activity, OfflineMapActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.user_info_layout:
			intent.setClass(activity, CityList.class);
			// startActivityForResult with request code 1 lets this activity tell the city list's
			// reply apart from other results.
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.myInvite:
			if (activity.appContext.isLoggedIn()) {
				// Check-in opens only when signState is the empty string; otherwise a logged-in
				// tap does nothing.
				if (activity.signState.equals("")) {
					intent.setClass(activity, CheckInActivity.class);
					activity.startActivity(intent);
				}
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.wallet_layout:
			if (activity.appContext.isLoggedIn()) {
				intent.setClass(activity, MyRedpacketActivity.class);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.my_order_layout:
			// checkUpdate receives this activity as its Context along with the flag true.
			UpdateManager.getInstance().checkUpdate((Context) activity, true);
			break;

		}
	}

	final MyActivity activity;
}
