/*
 * Gives its thread a looper, schedules InitCompleteTask 10 ms later on it, and blocks in loop()
 * until that task quits the looper.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Looper;

class InitThread implements Runnable {
	final OfflineMapActivity activity;

	InitThread(OfflineMapActivity aActivity) {
		this.activity = aActivity;
	}

	@Override
	public void run() {
		// prepare() must come before new Handler(), which binds to the current thread's looper.
		Looper.prepare();
		new Handler().postDelayed(new InitCompleteTask(this), 10L);
		Looper.loop();
	}
}
