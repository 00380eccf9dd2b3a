/*
 * Background thread that asks SmartbusApi for the free Wi-Fi status and posts to the discovery
 * screen's connectHandler. It sends what 1 with the result for code 100, 0 for any other code, and
 * -1 with the AppException on failure. These codes differ from the 11/10/-10 that the
 * internet-status thread sends to the same handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseResult;

/**
 * wifi接口线程
 */
class LoadBaseResultThread extends Thread {

	final IndexDiscoveryActivity activity;

	LoadBaseResultThread(
			IndexDiscoveryActivity indexdiscoveryActivity) {
		this.activity = indexdiscoveryActivity;
	}

	public void run() {
		Message msg = new Message();
		try {
			BaseResult base = SmartbusApi.getFreeWifiStatus();
			if (base.getCode() == 100) {
				msg.what = 1;
				msg.obj = base;
			} else {
				msg.what = 0;
				msg.obj = base;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.connectHandler.sendMessage(msg);
	}
}
