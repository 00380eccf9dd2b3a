/*
 * Pull-to-refresh callback for the activities screen: it logs the refresh and asks the owning
 * activity to reload its list through loadActivities.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener;

class ActivitiesRefreshListener implements OnRefreshListener {

	ActivitiesRefreshListener(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Logger.error("onRefresh");
		activity.loadActivities();
	}

	final ActivitiesActivity activity;
}
