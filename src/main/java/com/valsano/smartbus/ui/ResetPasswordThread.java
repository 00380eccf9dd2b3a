/*
 * Sends the mobile, the verified SMS code and the new password to the server on a background
 * thread. Code 100 is posted to ForgetPasswordSecondActivity's handler as what 1, other codes as
 * 0, and an AppException as -1. ResetPasswordHandler then turns each reply into navigation or a
 * toast.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class ResetPasswordThread extends Thread {
		ResetPasswordThread(ForgetPasswordSecondActivity activity,String mobile,String code,String password){
			this.activity = activity;
			this.mobile = mobile;
			this.code = code;
			this.password = password;
		}
		
		public void run() {
			Message msg = new Message();
			Base result = null;
			try {
				result = SmartbusApi.lookPassword(mobile, code, password);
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
		private final String code;
		private final String password;

		final ForgetPasswordSecondActivity activity;
	}
