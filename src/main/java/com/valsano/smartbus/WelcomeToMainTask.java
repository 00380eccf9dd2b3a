/*
 * Runnable posted by Welcome after its delay: it opens MainActivity, then finishes Welcome so Back
 * does not return to the launch screen.
 */
package com.valsano.smartbus;

import android.content.Intent;

import com.valsano.smartbus.ui.MainActivity;

class WelcomeToMainTask implements Runnable {
	final Welcome welcome;

	WelcomeToMainTask(Welcome paramWelcome) {
		this.welcome = paramWelcome;
	}

	@Override
	public void run() {
		Intent localIntent = new Intent(this.welcome, MainActivity.class);
		this.welcome.startActivity(localIntent);
		this.welcome.finish();
	}
}
