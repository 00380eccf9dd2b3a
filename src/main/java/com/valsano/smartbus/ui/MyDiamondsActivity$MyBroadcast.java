/*
 * Receives a broadcast that carries an integer result code and reacts on the owning
 * MyDiamondsActivity. Every code shows a prompt dialog, and code 0 also reloads the recharge
 * rules.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyDiamondsActivity$MyBroadcast extends BroadcastReceiver {
	final MyDiamondsActivity activity;
	
	public MyDiamondsActivity$MyBroadcast(MyDiamondsActivity activity){
		this.activity = activity;
	}		
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// If the extra is missing, the code is 0, so the success branch runs and the rules reload.
		int ret = arg1.getIntExtra("", 0);
		String msg = arg1.getStringExtra("");
		switch(ret){
		case 0:
			activity.showDialog("", "", "");
			activity.loadRules();
			break;
		case -2:
			activity.showDialog("", "", "");
			break;
		case -4:
			activity.showDialog("", "", "");
			break;
			default:
				activity.showDialog("", "", "");
		}
	}	
}
