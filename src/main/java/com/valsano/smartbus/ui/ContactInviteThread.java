/*
 * Sends the invitation for the selected contacts to the server off the UI thread, using the user's
 * id and token and the invite fields held by the contact-list activity. A normal response is
 * posted to the activity's handler as what 1, whatever its code; an AppException is posted as -1
 * with the exception.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class ContactInviteThread extends Thread {
		ContactInviteThread(ContactListActivity activity){
			this.activity = activity;
		}
		
		public void run() {
			Message msg = new Message();
			Base result = null;
			try {
				// These activity fields are read only when run executes, so they must be set
				// before the thread is started.
				result = SmartbusApi.sendInvitation(activity.userData.getUserGuid(), activity.userData.getToken(),activity.invitedPhone,activity.inviteCode,activity.inviteSource,activity.inviteJson);
				msg.what = 1;
				msg.obj = result;
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}	
		
		final ContactListActivity activity;
	}
