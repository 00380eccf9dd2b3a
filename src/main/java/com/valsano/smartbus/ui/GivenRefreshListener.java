/*
 * Ends the pull-to-refresh gesture on the sent list by calling refreshComplete; it logs a trace
 * but requests no new data.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener2;

	class GivenRefreshListener implements OnRefreshListener2 {

		final MyRedpacketActivity activity;

		GivenRefreshListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClose() {
			Logger.error("onRefresh");
			activity.listView.refreshComplete();
		}
	}
