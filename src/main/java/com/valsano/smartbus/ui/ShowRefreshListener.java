/*
 * Pull-to-refresh callback for ShowActivity: it logs "onRefresh" through Logger.error and then
 * calls activity.loadData.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener;

class ShowRefreshListener implements OnRefreshListener {
	final ShowActivity activity;

	ShowRefreshListener(ShowActivity ra) {
		this.activity = ra;
	}
	@Override
	public void onRefresh() {
		Logger.error("onRefresh");
		activity.loadData();
	}
}
