/*
 * Forwards WiFi state messages to the discovery screen. Codes 11, 12, 14 and 15 each call
 * updateNetworkStatus.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 广播接收到wifi状态变化
 * 
 */
class IndexDiscoveryHandler extends Handler {

	final IndexDiscoveryActivity activity;

	IndexDiscoveryHandler(IndexDiscoveryActivity indexDiscoveryActivity) {
		super();
		activity = indexDiscoveryActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// wifi关闭
			activity.updateNetworkStatus();
			break;
		case 15:
			// 无线断开
			activity.updateNetworkStatus();
			break;
		case 14:
			// wifi已断开连接
			activity.updateNetworkStatus();
			break;
		case 12:
			// 无线已连接
			activity.updateNetworkStatus();
			break;
		// Unlisted codes leave the network status as it is.
		default:
			break;
		}
	};
}
