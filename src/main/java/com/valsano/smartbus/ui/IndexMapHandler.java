/*
 * Main-thread handler that turns Wi-Fi status codes into changes on the map screen's wifiState,
 * its Wi-Fi icon and its re-checks. Code 11 marks Wi-Fi closed and checks again, 12 only checks
 * again, 13 only logs, 14 marks mobile data, and 15 calls checkWifiConnection(true).
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;

/**
 * wifi接口
 */
class IndexMapHandler extends Handler {

	final IndexMapActivity activity;

	IndexMapHandler(IndexMapActivity indexmapActivity) {
		this.activity = indexmapActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			activity.wifiState = "wifiClose";
			activity.wifiIcon.setBackgroundResource(R.drawable.top_wifi_off);
			activity.checkWifiState();
			break;
		case 12:
			activity.checkWifiState();
			break;
		case 13:
			Logger.error("wifi正在开启");
			break;
		case 14:
			activity.wifiIcon.setBackgroundResource(R.drawable.top_wifi_off);
			activity.wifiState = "mobile";
			break;
		case 5:
			Bundle bundle = msg.getData();
			String wifiName = bundle.getString("wifiName");
			String wifiPwd = bundle.getString("wifiPwd");
			String wifiType = bundle.getString("wifiType");
			if (msg.arg2 == 1) {
			} else {
				int netMessageid = msg.arg2;
			}
			break;
		case 15:
			 activity.checkWifiConnection(true);
			break;
		}
	}

}
