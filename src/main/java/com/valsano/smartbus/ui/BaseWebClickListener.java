/*
 * Sends clicks on the web screen's header and list button to the owning activity, chosen by view
 * id. Ids not listed here have no effect.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class BaseWebClickListener implements android.view.View.OnClickListener {
	BaseWebClickListener(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.titleLeftLayout:
			activity.goBackOrFinish();
			break;
		case R.id.header_close_layout:
			activity.finish();
			break;
		// Stores the WifiManager in the activity's field before using it and turns Wi-Fi on only
		// when it is off. It then hides the connect button with INVISIBLE, so the button keeps its
		// layout space.
		case R.id.button_list:
			activity.wifiManager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			if (!activity.wifiManager.isWifiEnabled()) {
				activity.wifiManager.setWifiEnabled(true);
			}
			activity.connectButton.setVisibility(View.INVISIBLE);
			break;
		}
	}

	final BaseWebActivity activity;
}
