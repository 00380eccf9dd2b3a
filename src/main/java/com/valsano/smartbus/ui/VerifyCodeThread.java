/*
 * Checks the mobile and SMS code with the server off the UI thread. Code 100 is posted to
 * ForgetPasswordActivity's handler as what 3 and other codes as 2; an AppException is posted as
 * -1. The values 3 and 2 differ from SmsCodeThread's 1 and 0, so the single handler can tell the
 * two requests apart.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class VerifyCodeThread extends Thread {
		VerifyCodeThread(ForgetPasswordActivity activity,String mobile,String code){
			this.activity = activity;
			this.mobile = mobile;
			this.code = code;
		}
		
		public void run() {
			Message msg = new Message();
			Base result = null;
			try {
				result = SmartbusApi.checkCode(mobile, code);
				if(result.getCode() == 100){
					msg.what = 3;
					msg.obj = result;
				}else{
					msg.what = 2;
					msg.obj = result;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}
		private final String mobile,code;
		final ForgetPasswordActivity activity;

	}
