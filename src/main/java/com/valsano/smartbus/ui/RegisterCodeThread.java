/*
 * Requests an SMS verification code for one mobile number off the UI thread and posts the outcome
 * to activity.handler. It posts what 1 with the Base when the server code is 100, what 0 with the
 * Base for any other code, and what -1 with the AppException if the call fails.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class RegisterCodeThread extends Thread {
	final RegisterActivity activity;
	private final String mobile;
	
	RegisterCodeThread(RegisterActivity ra, String mobile) {
		this.activity = ra;
		this.mobile = mobile;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base checkcode = SmartbusApi.getCheckCode(mobile,"1");
			if (checkcode.getCode() == 100) {
				msg.what = 1;
				msg.obj = checkcode;
				
			} else {
				msg.what = 0;
				msg.obj = checkcode;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}

}
