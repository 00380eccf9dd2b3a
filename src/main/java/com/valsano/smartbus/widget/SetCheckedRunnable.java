/*
 * Sets the button to a checked value captured at construction when run, so that the change can be
 * posted for later.
 */
package com.valsano.smartbus.widget;

class SetCheckedRunnable implements Runnable
{
	final CheckSwitchButton button;

	SetCheckedRunnable(CheckSwitchButton button, boolean isChecked)
	{
		this.button = button;
		this.checked = isChecked;
	}

	private final boolean checked;

	@Override
	public void run()
	{
		button.setChecked(checked);
	}

}
