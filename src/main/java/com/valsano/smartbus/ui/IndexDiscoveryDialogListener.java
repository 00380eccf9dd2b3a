/*
 * Dialog callback for the discovery screen. Confirming opens WifiFloatActivity with the activity's
 * verified flag under "ifT" and its wifiState string under "curWifiName", while cancel and dismiss
 * do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class IndexDiscoveryDialogListener implements DialogCallback{
	final IndexDiscoveryActivity activity;
	
	IndexDiscoveryDialogListener(IndexDiscoveryActivity indexDiscoveryActivity){
		activity=indexDiscoveryActivity;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		Bundle bundle = null;
        Intent intent = null;
        bundle = new Bundle();
		intent = new Intent();
		intent.setClass(activity, WifiFloatActivity.class);
		bundle.putBoolean("ifT", activity.verified);
		bundle.putString("curWifiName", activity.wifiState);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		
	}

	@Override
	public void onDismiss() {
		
	}
	

}
