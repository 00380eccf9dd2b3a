/*
 * Submits the registration off the UI thread with the mobile number, password, code, invite code
 * and the device value from activity.appContext, then posts the outcome to activity.handler.
 * Server code 100 stores the mobile under "user.mobile" and posts what 3. Any other code posts
 * what 2 with the Base, and an AppException posts what -1. These are the what values
 * RegisterHandler switches on.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.Logger;

class RegisterThread extends Thread {
	final RegisterActivity activity;
	private final String mobile;
	private final String password;
	private final String code;
	private final String inviteCode;
	
	RegisterThread(RegisterActivity ra, String mobile, String password, String code,String inviteCode) {
		this.activity = ra;
		this.mobile = mobile;
		this.password = password;
		this.code = code;
		this.inviteCode = inviteCode;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base base = SmartbusApi.register(mobile, password, code,this.inviteCode,activity.appContext.getDevice());
			if (base.getCode() == 100) {
				// The mobile number is stored before the message is sent, so it is already saved
				// when the handler moves on to LoginActivity.
				activity.appContext.setProperty("user.mobile",mobile);
				Logger.error(mobile);
				msg.what = 3;
				msg.obj = base;
			} else {
				msg.what = 2;
				msg.obj = base;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}

}
