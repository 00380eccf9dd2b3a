/*
 * Runnable posted by Welcome after its delay: it opens GuideActivity, then finishes Welcome so
 * Back does not return to the launch screen.
 */
package com.valsano.smartbus;

import android.content.Intent;

import com.valsano.smartbus.ui.GuideActivity;

class WelcomeToGuideTask implements Runnable {
	final Welcome welcome;

	WelcomeToGuideTask(Welcome paramWelcome) {
		this.welcome = paramWelcome;
	}

	@Override
	public void run() {
		Intent localIntent = new Intent(this.welcome, GuideActivity.class);
		this.welcome.startActivity(localIntent);
		this.welcome.finish();
	}
}
