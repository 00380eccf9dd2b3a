/*
 * Confirms with no input: dismisses the dialog, then after 200 ms DelayedEmptyConfirmRunnable
 * calls the callback's onConfirm with an empty string and the dialog.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DelayedDismissClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final DialogCallback callback;

	DelayedDismissClickListener(Dialog dialog, DialogCallback callback)
	{
		this.dialog = dialog;
		this.callback = callback;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		Handler handler = new Handler();
		handler.postDelayed(new DelayedEmptyConfirmRunnable(this, callback, dialog), 200);
	}
}
