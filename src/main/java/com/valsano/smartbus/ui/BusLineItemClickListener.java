/*
 * Passes each list item click to the activity's handleItemClick with the clicked row view and its
 * position. The id argument is not used.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class BusLineItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final BusLineAttentionActivity activity;
	private int lastPosition;

	BusLineItemClickListener(BusLineAttentionActivity activity) {
		this.activity = activity;
		lastPosition = -1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.handleItemClick(view, position);
	}
}
