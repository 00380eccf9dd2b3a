/*
 * Closes the held web activity by calling its finish method when run.
 */
package com.valsano.smartbus.ui;

class FinishRunnable implements Runnable {

	final BaseWebActivity activity;

	FinishRunnable(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
