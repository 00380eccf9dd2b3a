// After a tapped bubble's bounce, counts the heart and flashes the heart badge.
package com.valsano.smartbus.ui;

import android.view.View;
import android.view.animation.Animation;

class ClickAnimationListener implements Animation.AnimationListener {
	private final ShowNewActivity activity;

	ClickAnimationListener(ShowNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Example: "7" becomes "8". The text must parse as an integer, or parseInt throws
		// NumberFormatException.
		int count = Integer.parseInt(activity.heartCountView.getText().toString()) + 1;
		activity.heartCountView.setText(String.valueOf(count));
		// The badge is made visible before its animation starts, so the animation can be seen.
		activity.heartContainer.setVisibility(View.VISIBLE);
		activity.heartContainer.startAnimation(activity.heartAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
