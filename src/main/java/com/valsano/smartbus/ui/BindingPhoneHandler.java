/*
 * Turns background results into screen changes for BindingPhoneActivity on the thread that owns
 * this handler. A sent code starts a one-second countdown on the send-code button. A successful
 * bind stores the login with the entered phone number and moves on to BindingPhoneSecondActivity.
 * A server refusal or an exception shows its message and re-enables both buttons.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;

/**
 * SendCodeThread 发 1/0，绑定线程发 3/2，异常发 -1。绑定成功后保存登录信息并进入设置支付密码页面
 */
class BindingPhoneHandler extends Handler {
	final BindingPhoneActivity activity;

	BindingPhoneHandler(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtils.showToast(activity, "验证码发送成功");
			// Example: with countdownSeconds 60 the timer runs for 60000 ms and ticks every 1000
			// ms, so the first tick shows about 59999/1000 = "59秒". The send button is re-enabled
			// only in onFinish, not in onTick.
			new CountDownTimer(activity.countdownSeconds * 1000L, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
				}

				@Override
				public void onFinish() {
					activity.sendCodeButton.setText("获取验证码");
					activity.sendCodeButton.setEnabled(true);
				}
			}.start();
		} else if (msg.what == 3) {
			User user = (User) msg.obj;
			// The login is saved before the next screen starts and before finish() closes this
			// one.
			activity.appContext.saveUser(user.data, activity.phoneNumber);
			ToastUtils.showToast(activity, "绑定成功");
			activity.startActivity(new Intent(activity, BindingPhoneSecondActivity.class));
			activity.finish();
		} else if ((msg.what == 0 || msg.what == 2) && msg.obj != null) {
			ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
			activity.sendCodeButton.setEnabled(true);
			activity.submitButton.setEnabled(true);
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
			activity.sendCodeButton.setEnabled(true);
			activity.submitButton.setEnabled(true);
		}
	}
}
