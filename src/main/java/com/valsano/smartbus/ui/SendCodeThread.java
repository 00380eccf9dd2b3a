/*
 * Requests an SMS verification code for a phone number off the UI thread. It posts what 1 for code
 * 100, what 0 otherwise, or what -1 with the AppException to a handler chosen at construction.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class SendCodeThread extends Thread {
	final MyMobileSecondActivity activity;
	private final String mobile;
	private final Handler handler;

	SendCodeThread(MyMobileSecondActivity myMobileSecondActivity, String string) {
		this.activity = myMobileSecondActivity;
		this.mobile = string;
		this.handler = myMobileSecondActivity.handler;
	}

	/**
	 * This constructor leaves activity null and posts to BindingPhoneActivity's uiHandler, so run
	 * must not touch activity.
	 */
	SendCodeThread(BindingPhoneActivity bindingPhoneActivity, String string) {
		this.activity = null;
		this.mobile = string;
		this.handler = bindingPhoneActivity.uiHandler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// Both constructors reach the same request; only the destination handler differs.
			Base result = SmartbusApi.getCheckCode(mobile,"3");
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
