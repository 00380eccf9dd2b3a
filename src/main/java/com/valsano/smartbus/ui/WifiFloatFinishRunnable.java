/*
 * Runnable that closes WifiFloatActivity by calling finish when it runs.
 */
package com.valsano.smartbus.ui;

class WifiFloatFinishRunnable implements Runnable {
	final WifiFloatActivity activity;

	WifiFloatFinishRunnable(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.finish();
	}
}
