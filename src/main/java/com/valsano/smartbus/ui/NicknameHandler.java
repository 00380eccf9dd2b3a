/*
 * Handles NicknameThread results for MyNicknameActivity on the UI thread. It always dismisses the
 * loading dialog and re-enables commit. On success it stores the new nickname and leaves toward
 * whichever screen opened this one.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

class NicknameHandler extends Handler {
	final MyNicknameActivity activity;

	NicknameHandler(MyNicknameActivity myNicknameActivity) {
		this.activity = myNicknameActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.btnCommit.setEnabled(true);
		if (msg.what == 1) {
			activity.result = (Base) msg.obj;
			// Code 100 saves the nickname both as an app property and under nickName in the
			// position preferences.
			if (activity.result.getCode() == 100) {
				activity.appContext.setProperty("user.nickname", activity.nickname);
				PrefsUtils.putPref(activity.getApplication(), "position","nickName", activity.nickname);
				// fromActivity chooses the exit. MyDataActivity gets the name back with result
				// code 2, while ShowNewActivity and ShowAddQuanActivity are reordered to the front
				// rather than recreated. MyActivity simply finishes, and any other value leaves
				// the screen open.
				if (activity.fromActivity.equals("MyDataActivity")) {
					Intent intent = new Intent();
					intent.putExtra("nickName", activity.nickname);
					activity.setResult(2, intent);
					activity.finish();
				} else if (activity.fromActivity.equals("ShowNewActivity")) {
					Intent intent = new Intent();
					intent.setClass(activity, ShowNewActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				}else if(activity.fromActivity.equals("MyActivity")){
					activity.finish();
				}else if (activity.fromActivity.equals("ShowAddQuanActivity")) {
					Intent intent = new Intent();
					intent.setClass(activity, ShowAddQuanActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				}
				// The server message is shown for every origin, after finish has been called.
				ToastUtils.showToast(activity.getBaseContext(),
						activity.result.getMsg());
			}
		} else if (msg.what == 0 && msg.obj != null) {
			activity.result = (Base) msg.obj;
			// Codes below 101 produce no toast.
			if (activity.result.getCode() >= 101) {
				ToastUtils.showToast(activity, activity.result.getMsg());
			}
		} else {
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
