/*
 * Passes a tapped list row to the search activity's onStationClick with the row view and its
 * position, and ignores the row id.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class IndexMapSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final IndexMapSearchActivity activity;

	IndexMapSearchItemClickListener(IndexMapSearchActivity indexmapSearchActivity) {
		this.activity = indexmapSearchActivity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		activity.onStationClick(view, i);
	}

}
