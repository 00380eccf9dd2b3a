/*
 * Runs after a DelayedDismissClickListener click and calls onConfirm with an empty string and the
 * dismissed dialog, so the callback receives no typed text.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

class DelayedEmptyConfirmRunnable implements Runnable
{
	final DelayedDismissClickListener parent;

	DelayedEmptyConfirmRunnable(DelayedDismissClickListener parent, DialogCallback callback, Dialog dialog)
	{
		this.parent = parent;
		this.callback = callback;
		this.dialog = dialog;
	}

	private final DialogCallback callback;
	private final Dialog dialog;

	@Override
	public void run()
	{
		callback.onConfirm("", dialog);
	}
}
