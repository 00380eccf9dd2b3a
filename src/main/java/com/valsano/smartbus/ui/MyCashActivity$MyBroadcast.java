/*
 * Receives a broadcast carrying an integer result code and shows a prompt dialog on the owning
 * MyCashActivity; only code 0 also restarts the amounts load through that activity.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyCashActivity$MyBroadcast extends BroadcastReceiver {
	public MyCashActivity$MyBroadcast(MyCashActivity MyCashActivity) {
		super();
		this.activity = MyCashActivity;
	}

	final MyCashActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// getIntExtra falls back to 0 when the extra is absent, so such a broadcast takes the
		// case-0 path and reloads the amounts.
		int errorCode = intent.getIntExtra("", 0);
		String  title = intent.getStringExtra("");
		
		switch (errorCode) {
		case 0:
			activity.showAlertDialog("", "", "");
			activity.startLoadAmountsThread();
			break;
		case -4:
			activity.showAlertDialog("", "", "");
			break;
		case -2:
			activity.showAlertDialog("", "", "");
			break;
		default:
			activity.showAlertDialog("", "", "");
			break;
		}
	}
}
