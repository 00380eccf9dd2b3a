/*
 * Background thread that asks the API for the free Wi-Fi authentication status and posts the
 * outcome to the activity's uiHandler as what 1 for code 100, 0 for another code, or -1 with the
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseResult;

/**
 * Wifi认证线程
 */
class ShakeAuthThread extends Thread {
	final ActivitiesShakeActivity activity;

	ShakeAuthThread(ActivitiesShakeActivity activity) {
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
		
		activity.uiHandler.sendMessage(msg);
	}
}
