/*
 * Fetches update information off the main thread and always posts exactly one message to the
 * handler. It sends what 1 with the Update when one is returned, and what 0 otherwise.
 */
package com.valsano.smartbus.core;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Update;

class UpdateCheckThread extends Thread {

	final UpdateManager updater;
	private final Handler handler;

	UpdateCheckThread(UpdateManager updater, Handler handler) {
		this.updater = updater;
		this.handler = handler;
	}

	public void run() {
		Message message = new Message();
		try {
			Update update = UpdateChecker.fetchUpdate();
			if (update != null) {
				message.what = 1;
				message.obj = update;
			} else {
				message.what = 0;
				message.obj = update;
			}
		} catch (AppException e) {
			e.printStackTrace();

		}
		handler.sendMessage(message);
	}

}
