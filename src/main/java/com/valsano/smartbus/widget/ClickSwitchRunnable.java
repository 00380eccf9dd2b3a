/*
 * Clicks a CheckSwitchButton when run, so that a click can be posted for later.
 */
package com.valsano.smartbus.widget;

final class ClickSwitchRunnable implements Runnable
{
	final CheckSwitchButton button;

	ClickSwitchRunnable(CheckSwitchButton button)
	{
		this.button = button;
	}

	@Override
	public void run()
	{
		button.performClick();
	}
}
