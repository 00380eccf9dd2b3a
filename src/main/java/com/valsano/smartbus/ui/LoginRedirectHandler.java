/*
 * Main-thread Handler that receives the outcome of a login run in the background, signalled in
 * msg.what. The value 1 carries a User on success, 0 carries a User whose code reports a failure,
 * and -1 carries an AppException. It always dismisses the progress dialog first. On success it
 * decides where to go next from the LoginActivity's sourceActivity name.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Handler that handles result from the background login thread.
 */
class LoginRedirectHandler extends Handler {

	LoginRedirectHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		// On success the screen is chosen by sourceActivity. The three merchant or preferential
		// names just close login. "CaptureActivity" brings MySetActivity forward and closes login.
		// Any other value, including null, opens MainActivity.
		if (msg.what == 1 && msg.obj != null) {
			User user = (User) msg.obj;
			if (user != null) {
				ToastUtils.showToast(activity.getBaseContext(), "");

				if ("MerchantMessageActivity".equals(activity.sourceActivity) || "MerchantDetailActivity".equals(activity.sourceActivity) || "PreferentialDetailActivity_New".equals(activity.sourceActivity)) {
					activity.finish();
				} else if ("CaptureActivity".equals(activity.sourceActivity)) {
					Intent intent = new Intent();
					intent.setClass(activity, MySetActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// 登录类型登录主页面
					Bundle bundle = new Bundle();
					Intent intent = new Intent();
					intent.setClass(activity, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// The login type is stored on the application context and also passed as the
					// "type" extra. In this branch LoginActivity is not finished, so it stays in
					// the back stack.
					activity.appContext.iType = activity.loginType;
					bundle.putInt("type", activity.loginType);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}
		} else if (msg.what == 0 && msg.obj != null) {
			User user = (User) msg.obj;
			// Failure codes below 101 produce no toast; only codes of 101 and above show the
			// server's message.
			if (user.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), user.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

	final LoginActivity activity;
}
