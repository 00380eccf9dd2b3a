/*
 * Registers off the UI thread and, on success, logs in with the same mobile and password, so the
 * message sent to uiHandler carries the login's User rather than the registration's.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;

/**
 * 用手机号和密码注册新账号并绑定第三方账号（openid/unionid）。code 100 发 3，其他发 2，异常发 -1
 */
class BindThirdPartyThread extends Thread {
	final BindingPhoneActivity activity;
	private final String mobile;
	private final String password;
	private final String openId;
	private final String unionId;
	private final String smsCode;

	BindThirdPartyThread(BindingPhoneActivity activity, String mobile, String optType, String captialCode,
			String openId, String unionId, String smsCode) {
		this.activity = activity;
		this.mobile = mobile;
		// The constructor's captialCode argument is the password used for both the registration
		// and the login.
		this.password = captialCode;
		this.openId = openId;
		this.unionId = unionId;
		this.smsCode = smsCode;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			User user = ApiUserCenter.registerToThirdParty(activity.appContext, mobile, password, smsCode, "",
					activity.appContext.getDevice(), openId, unionId);
			if (user.getCode() == 100)
				user = SmartbusApi.login(mobile, password, "");
			// A failed login after a successful registration still sends 2, together with the
			// login's User.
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
