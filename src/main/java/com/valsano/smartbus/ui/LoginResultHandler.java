/*
 * Main-thread Handler for the result of a background login, keyed on msg.what. A value of 1 is a
 * successful User, 0 is a User with an error code, and -1 is an AppException. On success it first
 * stores the photo, nickname and invite code in the "position" preferences. It then sends the user
 * back to the screen named by the LoginActivity's sourceActivity, or to MainActivity when no name
 * matches.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Handler that handles result from the background login thread.
 */
class LoginResultHandler extends Handler {

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// loadingDialog is null-checked because the handler may run when no loading dialog was
		// created.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1 && msg.obj != null) {
			User user = (User) msg.obj;
			if (user != null) {
				ToastUtils.showToast(activity.getBaseContext(), "");

				// These preference writes happen before routing, so every destination screen can
				// read the fresh photo and nickname.
				PrefsUtils.putPref(activity.getApplication(), "position", "myhead", user.data.getPhoto());
				PrefsUtils.putPref(activity.getApplication(), "position", "nickName", user.data.getNickname());
				// 为了获取邀请码
				String inviteCode = user.data.getInviteCode();
				
				// The invite code is written only when present, so a null value leaves any
				// previously stored code untouched.
				if (inviteCode != null) {
					PrefsUtils.putPref(activity.getApplication(), "position", "MyInvite",
							inviteCode);
				}
				
				// For the three merchant or preferential sources, login simply finishes and the
				// caller below it reappears.
				if("MerchantMessageActivity".equals(activity.sourceActivity) || "MerchantDetailActivity".equals(activity.sourceActivity) || "PreferentialDetailActivity_New".equals(activity.sourceActivity)){
					activity.finish();
				}else if ("ShakeActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, ActivitiesShakeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else if ("MyInviteHistoryActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, MyInviteHistoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else if ("MyDiamondsActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, MyDiamondsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else if ("ContactListActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, ContactListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else if ("MyInviteActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, MyInviteActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else if ("MyActivitesActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, MyActivitesActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// 登录类型登录主页面
					Logger.error(activity.loginType+"");
					Bundle bundle = new Bundle();
					Intent intent = new Intent();
					intent.setClass(activity, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.appContext.iType = activity.loginType;
					bundle.putInt("type", activity.loginType);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}
		} else if (msg.what == 0 && msg.obj != null) {
			User user = (User) msg.obj;
			// Server codes below 101 are ignored silently; from 101 upward the server's message is
			// shown as a toast.
			if (user.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), user.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

	final LoginActivity activity;
}
