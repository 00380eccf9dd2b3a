/*
 * Checked-state listener for a switch on the Wi-Fi settings screen; its callback takes no action
 * when toggled.
 */
package com.valsano.smartbus.ui;

import android.widget.CompoundButton;

class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final WifiSetActivity activity;

	WifiSwitchListener(WifiSetActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
