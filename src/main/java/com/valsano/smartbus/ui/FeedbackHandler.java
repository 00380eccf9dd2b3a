/*
 * Handles the reply posted by FeedbackThread. For what 1 with code 100 it shows the server message
 * and closes the screen; for what 0 it shows the message when the code is 101 or above; for -1 it
 * shows the exception's toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class FeedbackHandler extends Handler {
		
		FeedbackHandler(FeedbackActivity activity){
			this.activity = activity;
		}
		
		public void handleMessage(Message msg) {
			
			if (msg.what == 1&&msg.obj != null) {//success
				Base result = (Base) msg.obj;
				if (result.getCode()==100) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());					
					activity.finish();
				}
			} else if (msg.what == 0&&msg.obj != null) {
				Base result = (Base) msg.obj;
				if (result.getCode()>=101) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());					
				}
			}else if (msg.what == -1&&msg.obj != null) {
				((AppException)msg.obj).makeToast(activity);
			}
			// Every message re-enables the submit button that FeedbackClickListener disabled,
			// including the success case just before the screen closes.
			activity.submitButton.setEnabled(true);
		}
		
		final FeedbackActivity activity;
	}
