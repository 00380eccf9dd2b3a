/*
 * Queues a runnable as message 1000 on a shared UiPostHandler, to be delivered 16 ms later.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.os.Message;

public class UiPoster
{
	private static final Handler handler = new UiPostHandler();

	public static void post(Runnable runnable)
	{
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = runnable;
		handler.sendMessageDelayed(msg, 16);
	}

}
