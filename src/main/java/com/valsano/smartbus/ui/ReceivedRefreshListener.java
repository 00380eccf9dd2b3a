/*
 * Ends the pull-to-refresh gesture on the received list by calling refreshComplete, logging a
 * trace without reloading data.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener2;

	class ReceivedRefreshListener implements OnRefreshListener2 {

		final MyRedpacketActivity activity;

		ReceivedRefreshListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClose() {
			Logger.error("onRefresh");
			activity.listView.refreshComplete();
			
		}
	}
