/*
 * Copies each animated value into slidePosition and scales alpha with it before refreshing.
 * Position 30 of a maximum of 60 gives alpha 127, truncated from 127.5.
 */
package com.valsano.smartbus.widget;

import android.animation.ValueAnimator;

class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final SlideSwitch slider;

	SlideAnimatorUpdateListener(SlideSwitch slider)
	{
		this.slider = slider;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		slider.slidePosition = (Integer) animation.getAnimatedValue();
		slider.alpha = (int) (255.0F * slider.slidePosition / slider.maxPosition);
		slider.refresh();
	}
}
