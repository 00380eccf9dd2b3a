/*
 * Dismisses the dialog and, 200 ms later on the clicking thread's looper, calls onConfirm with
 * empty text through DelayedEmptyDismissRunnable. It behaves the same as
 * DelayedDismissClickListener.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DelayedDismissAltClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final DialogCallback callback;

	DelayedDismissAltClickListener(Dialog dialog, DialogCallback callback)
	{
		this.dialog = dialog;
		this.callback = callback;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		Handler handler = new Handler();
		handler.postDelayed(new DelayedEmptyDismissRunnable(this, callback, dialog), 200);
	}
}
