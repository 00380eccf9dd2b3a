/*
 * Drives the shake animation's sound and outcome: at start it registers the shake detector and
 * plays the shake sound, and at end it continues the shake or resets when no campaign is loaded.
 */
package com.valsano.smartbus.ui;

import android.view.animation.Animation;

import com.valsano.smartbus.util.ToastUtils;

class ShakeAnimationListener implements Animation.AnimationListener {
	final ActivitiesShakeActivity activity;

	ShakeAnimationListener(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.shakeImage.clearAnimation();
		if (!activity.activeGuid.equals("")) {
			activity.playSoundOne();
		} else {

			ToastUtils.showToast(activity.getBaseContext(), "暂无活动");
			activity.reset();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.shakeDetector.register();
		// Plays the sound stored under key 0 by ShakeSoundLoader at volume 0.2 on both channels,
		// with no loop, at 0.6 speed.
		activity.soundPool.play(activity.soundMap.get(0), 0.2F, 0.2F, 0, 0, 0.6F);
	}
}
