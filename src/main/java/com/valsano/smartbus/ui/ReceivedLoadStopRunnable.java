/*
 * Hides the load-more footer of the red packet list when run, after ReceivedLoadListener posts it
 * with a 300 ms delay.
 */
package com.valsano.smartbus.ui;

	class ReceivedLoadStopRunnable implements Runnable {
		final ReceivedLoadListener loadListener;

		ReceivedLoadStopRunnable(ReceivedLoadListener loadListener) {
			this.loadListener = loadListener;
		}

		@Override
		public void run() {
			loadListener.activity.listView.resetFooter();
		}
	}
