/*
 * Runnable that, when run, asks the MainActivity's tabHelper to show its tip anchored to the
 * main_map view.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.R;

class MainTipRunnable implements Runnable {

	MainTipRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tabHelper.show(activity.findViewById(R.id.main_map));
	}

	final MainActivity activity;
}
