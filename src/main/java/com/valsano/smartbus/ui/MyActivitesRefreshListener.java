/*
 * Pull-to-refresh callback for my-activities: it logs the event and reloads using the activity's
 * current pageNumber, which the tab clicks reset to "".
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener;

/**
 * 刷新
 *
 */
class MyActivitesRefreshListener implements OnRefreshListener {

	MyActivitesRefreshListener(MyActivitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Logger.error("onRefresh");
		activity.loadActivities(activity.pageNumber);
	}

	final MyActivitesActivity activity;
}
