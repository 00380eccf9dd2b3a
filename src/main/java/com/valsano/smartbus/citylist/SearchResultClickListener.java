/*
 * Saves the tapped search result and returns it with result code -1, reading it straight from the
 * shared CitySearchManager.searchResults list. The position indexes that list directly, so the
 * list must hold what the list view currently shows.
 */
package com.valsano.smartbus.citylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.core.CitySearchManager;
import com.valsano.smartbus.entity.Contacts;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final searchactivity activity;

	SearchResultClickListener(searchactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contacts contacts = (Contacts) CitySearchManager.searchResults.get(position);
		CityStore.save(activity, "city", contacts.getName());
		Intent intent = new Intent();
		intent.putExtra("city", contacts.getName());
		activity.setResult(-1, intent);
		activity.finish();
	}
}
