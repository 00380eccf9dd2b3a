/*
 * Applies the results posted by RegisterCodeThread and RegisterThread to the registration screen,
 * switching on msg.what. Every message first dismisses the progress dialog if one exists.
 * Code-request results (1, 0) and registration results (3, 2) share this handler with the common
 * failure code -1. A successful code send starts CodeCountDownTimer2, which enables codeButton
 * again when it finishes.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class RegisterHandler extends Handler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity ra) {
		this.activity = ra;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		// 2: registration rejected by the server
		if (msg.what == 2){
			if (msg.obj != null) {
				Base base = (Base) msg.obj;
				// A server code of 101 or above also shows the server's message; a lower code only
				// re-enables the button.
				if (base.getCode() >= 101) 
					ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
				activity.registerButton.setEnabled(true);
			}
		}
		// -1: request failed with an exception
		else if(msg.what == -1){
			// Both buttons are re-enabled only when the exception is attached to the message.
			if (msg.obj != null) {
				((AppException) msg.obj).makeToast(activity);
				activity.codeButton.setEnabled(true);
				activity.registerButton.setEnabled(true);
			}
		}
		// 3: registration succeeded
		else if(msg.what == 3){
			if (msg.obj != null) {
				Base base = (Base) msg.obj;
				ToastUtils.showToast(activity.getBaseContext(), "注册成功");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			// This runs even when obj is null; after a success the activity has already been asked
			// to finish.
			activity.registerButton.setEnabled(true);
		}
		// 1: verification code sent
		else if(msg.what == 1){
			if (msg.obj != null) {
				Base base = (Base) msg.obj;
				
				Toast.makeText(activity.getBaseContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
				activity.codeButton.setText("60秒");
				activity.codeButton.setEnabled(false);
				activity.codeButton.setBackgroundResource(R.drawable.edit_segment_countdown);

				// The timer's 60000 ms in 1000 ms ticks matches the "60秒" label set above, and the
				// button stays disabled until onFinish.
				activity.countdownSeconds = 60;
				CountDownTimer timer=new CodeCountDownTimer2(activity,60000, 1000);
				timer.start();
			}
		}
		// 0: verification code request rejected
		else if(msg.what == 0){
			if (msg.obj != null) {
				Base base = (Base) msg.obj;
				// The code button is re-enabled for any rejection, but the stored code is cleared
				// and a toast shown only for codes of 101 and above.
				activity.codeButton.setEnabled(true);
				if (base.getCode() >= 101) {
					// A rejected request clears the stored code.
					activity.code = "";
					ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
				}
			}
		}
	}
}
