/*
 * Applies the free Wi-Fi verification result on the main thread: a verified result stores the
 * returned sn and closes the screen with result code 3, while a failure or error shows a message
 * and closes it without setting a result.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

class WifiResultHandler extends Handler {
	final WifiFloatActivity activity;

	WifiResultHandler(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
 		if(msg.what == 1 && msg.obj != null) {
			//认证成功
			BaseResult base = (BaseResult)msg.obj;
			if(base.getCode() == 100) {
				ToastUtils.showToast(activity.getBaseContext(), "已连接到智慧公交WiFi并已验证");
				
				// The sn is written to preferences before finish, so it persists after this screen
				// closes.
				PrefsUtils.putPref(activity.getApplication(), "position", "sn", base.sn);
				
				Intent intent = new Intent();
				activity.setResult(3, intent);
				activity.finish();
			}
		} else if(msg.what == 0 && msg.obj != null) {
			//认证失败
			BaseResult base = (BaseResult) msg.obj;
			// Failure codes below 101 close the screen without a toast.
			if(base.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
			}
			activity.finish();
		} else if(msg.what == -1 && msg.obj != null) {
			//认证出错
			AppException exception = (AppException) msg.obj;
			exception.makeToast(activity);
			activity.finish();
		}
	}
}
