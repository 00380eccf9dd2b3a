package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityList;
import com.valsano.smartbus.core.AppSessionHelper;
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
		case R.id.title_setting:
			intent.setClass(activity, MySetActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.ly_card:
			if (activity.app.isLoggedIn()) {
				// 实现修改用户信息
				intent.setClass(activity, MyDataActivity.class);
				bundle.putString("city", activity.city);
				bundle.putString("photo", activity.photo);
				bundle.putString("invite", activity.invite);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.nikename:
			if (activity.nickname.getText().toString().equals("")) {
				intent.setClass(activity, MyNicknameActivity.class);
				bundle.putString("nickname", "");
				bundle.putString("Activity", "MyActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.rl_diamond:
			if (activity.app.isLoggedIn()) {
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
		case R.id.rl_golden:
			if (activity.app.isLoggedIn()) {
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
		case R.id.rl_activites:
			if (activity.app.isLoggedIn()) {
				intent.setClass(activity, MyActivitesActivity.class);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putString("LoginActivity","MyActivitesActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.rl_advertisement:
			if (activity.app.isLoggedIn()) {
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
		case R.id.rl_invite:
			intent.setClass(activity, MyInviteActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.offlineMap:
			intent.setClass(activity, OfflineMapActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.rl_city:
			intent.setClass(activity, CityList.class);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.rl_checkin:
			if (activity.app.isLoggedIn()) {
				if (activity.checkedIn.equals("")) {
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
		case R.id.rl_redpaket:
			if (activity.app.isLoggedIn()) {
				intent.setClass(activity, MyRedpacketActivity.class);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.upgrade:
			AppSessionHelper.checkUpdate((Context) activity);
			break;

		}
	}

	final MyActivity activity;
}
