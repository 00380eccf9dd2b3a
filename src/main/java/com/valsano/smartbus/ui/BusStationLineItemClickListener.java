/*
 * Passes the tapped row's view to the activity's showLineInfo and ignores position and id, so
 * showLineInfo works from the view alone.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class BusStationLineItemClickListener implements AdapterView.OnItemClickListener {

	final BusStationLineActivity activity;

	BusStationLineItemClickListener(BusStationLineActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showLineInfo(view);
	}
}
