/*
 * Runs after a DelayedDismissAltClickListener click. Despite its name it calls onConfirm, with
 * empty text and the dismissed dialog, and never calls onDismiss or onCancel.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

class DelayedEmptyDismissRunnable implements Runnable
{
	final DelayedDismissAltClickListener parent;

	DelayedEmptyDismissRunnable(DelayedDismissAltClickListener parent, DialogCallback callback, Dialog dialog)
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
