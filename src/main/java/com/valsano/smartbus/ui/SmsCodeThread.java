/*
 * Requests an SMS check code for the given mobile off the UI thread and reports to
 * ForgetPasswordActivity's handler. It posts what 1 for code 100, 0 for any other code, and -1
 * with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class SmsCodeThread extends Thread {
		SmsCodeThread(ForgetPasswordActivity activity,String mobile){
			this.activity = activity;
			this.mobile = mobile;
		}
		
		public void run() {
			Message msg = new Message();
			Base result = null;
			try {
				// The literal "2" is sent with every request from this thread.
				result = SmartbusApi.getCheckCode(mobile, "2");
				if(result.getCode() == 100){
					msg.what = 1;
					msg.obj = result;
				}else{
					msg.what = 0;
					msg.obj = result;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}
		private final String mobile;
		final ForgetPasswordActivity activity;
	}
