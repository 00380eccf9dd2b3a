/*
 * Sends the feedback content and contact to the server on a background thread, together with the
 * user's id and token. Code 100 is posted to the activity's handler as what 1 and any other code
 * as 0. An AppException is posted as -1 with the exception as the object.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class FeedbackThread extends Thread {
		FeedbackThread(FeedbackActivity activity,String contact,String content){
			this.activity = activity;
			this.contact = contact;
			this.content = content;
		}
		
		public void run() {
			Message msg = new Message();
			Base result = null;
			try {
				// The user id and token are read from the activity when run executes, while
				// contact and content were fixed when the thread was built.
				result = SmartbusApi.submitSuggestion(contact, content, activity.userData.getUserGuid(), activity.userData.getToken());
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
		final FeedbackActivity activity;
		private final String contact;
		private final String content;
	}
