/*
 * Thread that prepares its own Looper and then runs its message loop, keeping the given
 * AppException in a field.
 */
package com.valsano.smartbus;

import android.os.Looper;

// 在新线程中运行消息循环
class CrashLooperThread extends Thread {
	final AppException exception;

	CrashLooperThread(AppException e) {
		this.exception = e;
	}

	@Override
	public void run() {
		Looper.prepare();

		Looper.loop();
	}
}
