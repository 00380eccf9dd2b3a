/*
 * Runs after a cancel click and calls onDismiss on the stored callback, not onCancel.
 */
package com.valsano.smartbus.widget;

class DelayedCancelRunnable implements Runnable
{
	final DelayedCancelClickListener parent;

	DelayedCancelRunnable(DelayedCancelClickListener parent, DialogCallback callback)
	{
		this.parent = parent;
		this.callback = callback;
	}

	private final DialogCallback callback;

	@Override
	public void run()
	{
		callback.onDismiss();
	}
}
