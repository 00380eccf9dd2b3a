/*
 * Background thread for password login. It calls SmartbusApi.login and then sends one Message to
 * the given handler: what=1 with the User on code 100, what=0 with the User otherwise, and what=-1
 * with the AppException on failure.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.PrefsUtils;

/**
 * Thread that performs the actual call to the server.
 */
class PasswordLoginThread extends Thread {

	PasswordLoginThread(LoginActivity activity, String username, String password, Handler handler) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// authenticate using the authentication server
			User user = SmartbusApi.login(username, password, "");
			
			// The nickname is written to preferences before the response code is checked, so this
			// runs for every response that returns.
			PrefsUtils.putPref(activity.getApplication(), "position", "nickName", user.data.getNickname());

			// Success saves the user data with the username as the account; any other code clears
			// the stored session before reporting.
			if (user.getCode() == 100) {
				activity.appContext.saveUser(user.data, username);
				msg.what = 1;
				msg.obj = user;
			} else {
				activity.appContext.clearSession();
				msg.what = 0;
				msg.obj = user;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// 发送消息到Handler
		handler.sendMessage(msg);
	}

	private final String username;
	private final String password;
	private final Handler handler;
	final LoginActivity activity;

}
