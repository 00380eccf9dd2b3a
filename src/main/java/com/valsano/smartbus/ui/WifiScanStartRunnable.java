/*
 * Runnable that shows the scanning status text and starts automatic connection with argument 0.
 */
package com.valsano.smartbus.ui;

class WifiScanStartRunnable implements Runnable {
	final WifiFloatActivity activity;

	WifiScanStartRunnable(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.statusText.setText("正在扫描周边智慧公交WiFi");
		this.activity.autoConnect(0);
	}
}
