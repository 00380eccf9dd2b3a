/*
 * Background thread that fetches the user's addresses through SmartbusApi.getLogistics. It posts
 * what 1 when the code is 100 and what 0 with the same Address for any other code. On failure it
 * posts -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Address;

class MyAddressListThread extends Thread {
	final MyAddressActivity activity;
	private final Handler handler;
	 MyAddressListThread(MyAddressActivity activity,  Handler handler) {		
		this.activity = activity ;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Address result  = null;
			result = SmartbusApi.getLogistics(activity.userData.getUserGuid(), activity.userData.getToken());
			if (result.getCode() == 100) {
				msg.what = 1;
				msg.obj = result;
			} else {
				msg.what = 0;
				msg.obj = result;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}	
}
