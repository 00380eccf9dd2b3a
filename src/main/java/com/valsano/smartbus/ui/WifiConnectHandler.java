/*
 * Main-thread handler for Wi-Fi connection events in WifiFloatActivity. what 13 logs that Wi-Fi is
 * turning on, 15 re-checks the current network, and 5, sent by WifiConnectThread, shows a success
 * toast when arg2 is 0.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;

class WifiConnectHandler extends Handler {
	final WifiFloatActivity activity;

	WifiConnectHandler(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 13:
			Logger.error("wifi正在开启");
			break;
		case 15:
			this.activity.checkCurrentWifi();
			this.activity.lastSsid.equals("none");
			break;
		case 5:
			Bundle bundle = msg.getData();
			String wifiName = bundle.getString("wifiName");
			String wifiPwd = bundle.getString("wifiPwd");
			String wifiType = bundle.getString("wifiType");
			// arg2 carries the final status from WifiConnectThread's polling loop; any nonzero
			// value shows nothing.
			if (msg.arg2 == 0) {
                ToastUtils.showToast(activity.getApplicationContext(),
                        "连接成功");
			}
			break;
		}
	}
}
