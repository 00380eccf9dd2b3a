/*
 * Runs once on InitThread's own looper: loads the offline data, posts message 1 to the activity's
 * handler, then quits that looper so the thread can end.
 */
package com.valsano.smartbus.ui;

import android.os.Looper;

class InitCompleteTask implements Runnable {
	final InitThread thread;

	InitCompleteTask(InitThread aThread) {
		this.thread = aThread;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void run() {
		thread.activity.loadOfflineData();
		thread.activity.handler.sendEmptyMessage(1);
		thread.activity.handler.removeCallbacks(this);
		// Here myLooper() is the init thread's looper, so quitting it returns InitThread from
		// loop().
		Looper.myLooper().quit();
	}

}
