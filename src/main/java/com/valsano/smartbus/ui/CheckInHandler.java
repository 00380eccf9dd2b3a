/*
 * Shows the outcome of CheckInThread's sign-in request. Success with code 100 and failure with
 * code 101 or above both reveal the result panel with the server message and hide the loading
 * view. An exception closes the screen and toasts the error.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;

class CheckInHandler extends Handler {
	final CheckInActivity activity;

	CheckInHandler(CheckInActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1 && msg.obj != null) {
			// 框架内部返回成功
			Base rb = (Base) msg.obj;
			if(rb.getCode()==100){
				activity.resultLayout.setVisibility(View.VISIBLE);
				// Literal backslash-n pairs in the message are turned into real line breaks before
				// display.
				activity.resultText.setText(rb.getMsg().replace("\\n", "\n"));
				activity.loadingLayout.setVisibility(View.GONE);
			}
		} else if (msg.what == 0 && msg.obj != null) {
			// 框架内部返回失败
			Base rb = (Base) msg.obj;
			if (rb.getCode() >= 101) {
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.resultText.setText(rb.getMsg().replace("\\n", "\n"));
				activity.loadingLayout.setVisibility(View.GONE);
			}
		} else if (msg.what == -1 && msg.obj != null) {
			// 抛出异常
			activity.finish();
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
