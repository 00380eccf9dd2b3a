/*
 * Runs after a checked amount click and passes the text captured at click time, together with the
 * dialog that is already dismissed, to the callback's onConfirm.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

class DelayedConfirmRunnable implements Runnable
{
	final AmountCheckClickListener parent;

	DelayedConfirmRunnable(AmountCheckClickListener parent, DialogCallback callback, String text, Dialog dialog)
	{
		this.parent = parent;
		this.callback = callback;
		this.text = text;
		this.dialog = dialog;
	}

	private final DialogCallback callback;
	private final String text;
	private final Dialog dialog;

	@Override
	public void run()
	{
		callback.onConfirm(text, dialog);
	}
}
