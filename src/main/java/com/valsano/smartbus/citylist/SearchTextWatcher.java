/*
 * Runs a search after every edit and swaps the result list's adapter to match. Blank or
 * whitespace-only text searches with null. searchResults is read right after search returns, so
 * the search must finish synchronously. Zero results show a CitysearchNonAdapter; otherwise the
 * shared adapter is reattached and refreshed.
 */
package com.valsano.smartbus.citylist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valsano.smartbus.core.CitySearchManager;

class SearchTextWatcher implements TextWatcher {
	final searchactivity activity;
	private final CitysearchAdapter adapter;

	SearchTextWatcher(searchactivity activity,
			CitysearchAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String keyword = editable.toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			CitySearchManager.getInstance().search(null);
		} else {
			CitySearchManager.getInstance().search(keyword);
		}

		if (CitySearchManager.searchResults.size() == 0) {
			activity.resultList.setAdapter(new CitysearchNonAdapter(activity));
		} else {
			activity.resultList.setAdapter(adapter);
			adapter.refresh(CitySearchManager.searchResults);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
