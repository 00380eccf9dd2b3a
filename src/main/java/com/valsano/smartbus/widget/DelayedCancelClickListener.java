/*
 * Dismisses the dialog, then after 200 ms calls the callback's onDismiss through
 * DelayedCancelRunnable. The Handler belongs to the clicking thread, so the callback runs on that
 * thread's looper.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DelayedCancelClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final DialogCallback callback;

	DelayedCancelClickListener(Dialog dialog, DialogCallback callback)
	{
		this.dialog = dialog;
		this.callback = callback;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		Handler handler = new Handler();
		handler.postDelayed(new DelayedCancelRunnable(this, callback), 200);
	}
}
