/*
 * Fetches, on a background thread, the verification phones for the given invite code, using the
 * user's id and token. The InviteState is posted to the contact-list handler as what 2, and an
 * AppException as -1. Using what 2 keeps this reply apart from ContactInviteThread's result, which
 * is posted as 1 to the same handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.InviteState;

class InviteStateThread extends Thread{
		
		InviteStateThread(ContactListActivity activity,String inviteCode){
			this.activity = activity;
			this.inviteCode = inviteCode;
		}

		@Override
		public void run() {
			Message msg = new Message();
			InviteState inviteState = null;
			try {
				inviteState = SmartbusApi.getVerificationPhones(activity.userData.getUserGuid(), activity.userData.getToken(), inviteCode); 
				msg.what = 2;
				msg.obj = inviteState;
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}
		
		private final String inviteCode;
		final ContactListActivity activity;
		
	}
