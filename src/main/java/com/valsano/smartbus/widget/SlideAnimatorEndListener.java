/*
 * Settles a SlideSwitch when its slide animation ends: it records whether it is open, notifies the
 * listener if one is set, then sets endPosition to maxPosition or minPosition.
 */
package com.valsano.smartbus.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideAnimatorEndListener extends AnimatorListenerAdapter
{
	final SlideSwitch slider;
	private final boolean opening;

	SlideAnimatorEndListener(SlideSwitch slider, boolean isopen)
	{
		this.slider = slider;
		this.opening = isopen;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (opening)
		{
			slider.opened = true;
			// The listener runs before endPosition is updated, so it still sees the earlier value.
			if (slider.listener != null)
			{
				slider.listener.onOpen();
			}
			slider.endPosition = slider.maxPosition;
		} else
		{
			slider.opened = false;
			if (slider.listener != null)
			{
				slider.listener.onClose();
			}
			slider.endPosition = slider.minPosition;
		}
	}
}
