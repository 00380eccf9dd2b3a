/*
 * Calls the nickname change with the activity's nickname and user credentials off the UI thread.
 * It posts to the given handler what 1 for server code 100, what 0 for other codes, or what -1
 * with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class NicknameThread extends Thread {
	final MyNicknameActivity activity;
	private final Handler handler;

	NicknameThread(MyNicknameActivity myNicknameActivity, Handler handler) {
		this.activity = myNicknameActivity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// The nickname is read from the activity when the thread runs, so it must be set
			// before start.
			Base result = SmartbusApi.modifyNickName(activity.nickname,
					activity.user.UserGuid, activity.user.getToken());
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
