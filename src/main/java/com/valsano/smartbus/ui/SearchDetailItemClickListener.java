/*
 * Click handler for one route-detail row. It passes the tapped station name and line text to the
 * adapter's context through onStationClick.
 */
package com.valsano.smartbus.ui;

import android.view.View;

class SearchDetailItemClickListener implements View.OnClickListener {
	final SearchByNavigationDetailAdapter adapter;
	private final ViewHolder holder;
	
	SearchDetailItemClickListener(SearchByNavigationDetailAdapter ra, ViewHolder holder) {
		adapter = ra;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String s = "";
		s = holder.stationView.getText().toString();
		// The label must contain "(". For example, "Central(3)" gives "Central"; without a "(",
		// indexOf returns -1 and substring throws.
		s = s.substring(0,s.indexOf("("));
		adapter.context.onStationClick(s, holder.lineView.getText().toString());
	}
}
