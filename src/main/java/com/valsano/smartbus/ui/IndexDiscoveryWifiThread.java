/*
 * Background thread that asks SmartbusApi for the internet status and posts the outcome to the
 * discovery screen's connectHandler. It sends what 11 with the result for code 100, 10 with the
 * result for any other code, and -10 with the exception on AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseResult;

/**
 * wifi接口线程
 */
class IndexDiscoveryWifiThread extends Thread {

	final IndexDiscoveryActivity activity;

	IndexDiscoveryWifiThread(IndexDiscoveryActivity indexdiscoveryActivity) {
		this.activity = indexdiscoveryActivity;
	}

	public void run() {
		Message msg = new Message();
		try {
			BaseResult base = SmartbusApi.getInternetStatus();
			if (base.getCode() == 100) {
				msg.what = 11;
				msg.obj = base;
			} else {
				msg.what = 10;
				msg.obj = base;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -10;
			msg.obj = e;
		}
		activity.connectHandler.sendMessage(msg);
	}
}
