/*
 * Runs ApiUserCenter.RegisterUpdate off the UI thread and posts the outcome to the activity's
 * uiHandler, with the User or the AppException as obj.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.User;

/**
 * 把第三方账号（openid）绑定到已注册的手机号。code 100 发 3，其他发 2，异常发 -1
 */
class BindPhoneThread extends Thread {
	final BindingPhoneActivity activity;
	private final String mobile;
	private final String optType;
	private final String smsCode;

	BindPhoneThread(BindingPhoneActivity activity, String mobile, String optType, String captialCode, String smsCode) {
		this.activity = activity;
		this.mobile = mobile;
		this.optType = optType;
		this.smsCode = smsCode;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// openId and unionId are read from the activity when the thread runs, not captured at
			// construction like mobile, optType and smsCode.
			User user = ApiUserCenter.RegisterUpdate(activity.appContext, activity.openId, activity.unionId,
					optType, mobile, smsCode);
			msg.what = user.getCode() == 100 ? 3 : 2;
			msg.obj = user;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.uiHandler.sendMessage(msg);
	}
}
