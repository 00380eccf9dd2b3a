/*
 * Hides the load-more footer of the red packet list when run, 300 ms after a page request posts
 * it.
 */
package com.valsano.smartbus.ui;

	class GivenLoadStopRunnable implements Runnable {
		final GivenLoadListener loadListener;

		GivenLoadStopRunnable(GivenLoadListener loadListener) {
			this.loadListener = loadListener;
		}

		@Override
		public void run() {
			loadListener.activity.listView.resetFooter();
		}
	}
