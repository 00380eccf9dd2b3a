/*
 * Handles internet and free Wi-Fi status results for the map screen on the main thread. Codes 1
 * and 11 with result code 100 show a verified-connection toast, and only 1 also stores the
 * result's sn in the "position" preferences. Code 10 with result code 101 or above clears
 * wifiVerified and reopens the Wi-Fi dialog. Code 0 shows the server message, and -1 lets the
 * AppException show its own toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * wifi接口
 */
class IndexMapResultHandler extends Handler {

	final IndexMapActivity activity;

	IndexMapResultHandler(IndexMapActivity indexbusrouteActivity) {
		this.activity = indexbusrouteActivity;
	}

	public void handleMessage(Message msg) {
		// Every branch checks obj before casting, so a message with no payload is ignored.
		if (msg.what == 1 && msg.obj != null) {
			BaseResult r = (BaseResult) msg.obj;
			if (r.getCode() == 100) {
				ToastUtils.showToast(activity.getBaseContext(), "已连接到智慧公交WiFi并已验证");
				PrefsUtils.putPref(activity.getApplication(), "position", "sn", r.sn);
			}
		} else if (msg.what == 11 && msg.obj != null) {
			BaseResult r = (BaseResult) msg.obj;
			if (r.getCode() == 100) {
				ToastUtils.showToast(activity.getBaseContext(), "已连接到智慧公交WiFi并已验证");
			}
		} else if (msg.what == 10 && msg.obj != null) {
			BaseResult r = (BaseResult) msg.obj;
			if (r.getCode() >= 101) {
				activity.wifiVerified = false;
				activity.showWifiDialog();
			}
			return;
		} else if (msg.what == 0 && msg.obj != null) {
			BaseResult r = (BaseResult) msg.obj;
			if (r.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), r.getMsg());
					}
			return;
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

}
