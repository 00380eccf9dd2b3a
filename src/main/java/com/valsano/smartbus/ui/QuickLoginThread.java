/*
 * Background thread for QQ-based login. It sends the account to SmartbusApi.qqLogin and reports
 * one Message to the handler: what=1 on code 100, what=0 on other codes, and what=-1 with the
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;

/**
 * Thread that performs the actual call to the server.
 */
class QuickLoginThread extends Thread {

	QuickLoginThread(LoginActivity activity, String account, Handler handler) {
		this.activity = activity;
		this.account = account;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// authenticate using the authentication server
			User user = SmartbusApi.qqLogin(account, "");

			if (user.getCode() == 100) {
				// Unlike password login, the user is saved with "" as the second argument rather
				// than the account passed in.
				activity.appContext.saveUser(user.data, "");
				msg.what = 1;
				msg.obj = user;
			} else {
				// Any non-100 code clears the session, so no previous login survives a failed
				// attempt.
				activity.appContext.clearSession();
				msg.what = 0;
				msg.obj = user;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}

	private final String account;
	private final Handler handler;
	final LoginActivity activity;

}
