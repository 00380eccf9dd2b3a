/*
 * Runnable that starts WifiFloatActivity's Wi-Fi state check when it runs.
 */
package com.valsano.smartbus.ui;

class WifiFloatStartRunnable implements Runnable {
	final WifiFloatActivity activity;

	WifiFloatStartRunnable(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.checkWifiState();
	}
}
