/*
 * Background thread that requests the free Wi-Fi status and sends it to verifyHandler as what 1
 * for code 100, 0 for any other code, or -1 carrying the AppException, the same codes
 * WifiResultHandler checks.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseResult;

class WifiVerifyThread extends Thread {
	final WifiFloatActivity activity;

	WifiVerifyThread(WifiFloatActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Message msg = new Message();
		try {
			BaseResult base = SmartbusApi.getFreeWifiStatus();
			if(base.getCode() == 100) {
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
		
		activity.verifyHandler.sendMessage(msg);
	}
}
