/*
 * Closes the search activity without setting a result or saving a city.
 */
package com.valsano.smartbus.citylist;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final searchactivity activity;

	SearchBackClickListener(searchactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
