/*
 * On confirm, opens WifiFloatActivity for a result with request code 1. It passes the activity's
 * wifiVerified flag as "ifT" and its wifiState as "curWifiName". Cancel and dismiss do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class WifiFloatCallback implements DialogCallback {
	final IndexMapActivity activity;

	WifiFloatCallback(IndexMapActivity indexmapActivity) {
		this.activity = indexmapActivity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm(String str, Dialog loadingDialog) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setClass(activity, WifiFloatActivity.class);
		bundle.putBoolean("ifT", activity.wifiVerified);
		bundle.putString("curWifiName", activity.wifiState);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onDismiss() {

	}

}
