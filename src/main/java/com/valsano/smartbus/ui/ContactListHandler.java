/*
 * Handles messages for the contact list, and every message first dismisses the progress dialog if
 * one exists. what 1 with code 100 starts a contact query through a new ContactQueryHandler using
 * the current search text. what 0 stores the result and toasts messages with code 101 or above,
 * and what 2 with code 100 passes the invite states to the activity.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.InviteState;
import com.valsano.smartbus.entity.InviteState.InviteStates;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ContactListHandler extends Handler {
	final ContactListActivity activity;

	ContactListHandler(ContactListActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 关闭进度框
		if(activity.progressDialog!=null){
			activity.progressDialog.dismiss();
		}

		// Any other value, including what 0 with a null obj, falls to the last branch, which casts
		// obj to AppException.
		if (msg.what == 1) {
			Base rb = (Base) msg.obj;
			if (rb.getCode() == 100) {

				activity.queryHandler = new ContactQueryHandler(activity, activity.getContentResolver());
				activity.startQuery(activity.searchEdit.getText()
						.toString(), activity.contactsUri);
			}
		} else if (msg.what == 0 && msg.obj != null) {
			// 框架内部返回失败
			activity.result = (Base) msg.obj;
			if (activity.result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						activity.result.getMsg());
			}
		} else if (msg.what == 2) {
			// 查询成功
			InviteState is = (InviteState) msg.obj;
			if (is.getCode() == 100) {
				List<InviteStates> iss = is.data;
				activity.updateInviteStates(iss);
			}
		} else {
			// 抛出异常
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
