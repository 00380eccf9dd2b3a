/*
 * Checks the button's switch state and then posts itself again through UiPoster, stopping once
 * polling is false.
 */
package com.valsano.smartbus.widget;

final class PollCheckSwitchRunnable implements Runnable
{
	final CheckSwitchButton button;

	PollCheckSwitchRunnable(CheckSwitchButton button)
	{
		this.button = button;
	}

	@Override
	public void run()
	{
		if (button.polling)
		{
			button.checkSwitchState();
			UiPoster.post(this);
		}
	}
}
