/*
 * Bound to the main looper, so message 1000's Runnable in obj runs on the UI thread; other codes
 * are ignored.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程执行 UiPoster 投递的 Runnable（消息 1000）
 */
class UiPostHandler extends Handler {

	UiPostHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000) {
			((Runnable) msg.obj).run();
		}
	}
}
