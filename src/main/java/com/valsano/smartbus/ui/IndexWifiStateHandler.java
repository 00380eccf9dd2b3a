/*
 * Updates the home WiFi tile for state messages. Codes 11 and 14 set a fixed icon and text, while
 * 12 and 15 call refreshWifiStatus. Other codes are ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.R;

class IndexWifiStateHandler extends Handler {

	final IndexActivity activity;

	IndexWifiStateHandler(IndexActivity indexActivity) {
		super();
		activity = indexActivity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 11:
			// wifi关闭
			activity.wifiIcon.setBackgroundResource(R.drawable.img_wifi_open);
			// The title is reset to the same text the click listener sets before opening the WiFi
			// page.
			activity.wifiTitleText.setText("免费WiFi");
			activity.wifiStatusText.setText("WiFi已关闭,点击开启");
			break;
		case 15:
			// 无线断开
			activity.refreshWifiStatus();
			break;
		case 14:
			// wifi已断开连接
			activity.wifiIcon.setBackgroundResource(R.drawable.img_wifi_link);
			activity.wifiTitleText.setText("免费WiFi");
			activity.wifiStatusText.setText("WIFI已断开,点击连接");
			break;
		case 12:
			// 无线已连接
			activity.refreshWifiStatus();
			break;
		default:
			break;
		}
	};
}
