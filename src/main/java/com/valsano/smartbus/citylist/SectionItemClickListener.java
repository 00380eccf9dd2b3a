/*
 * Fetches the CityItem at the raw position from the list view's own adapter, saves its name under
 * city and returns it with result code 2. A position whose item is null is ignored.
 */
package com.valsano.smartbus.citylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final CityList cityList;

	SectionItemClickListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityItem city = (CityItem) cityList.cityListView.getAdapter().getItem(
				position);
		if (city != null) {
			CityStore.save(cityList, "city", city.getCityName());
			Intent intent = new Intent();
			intent.putExtra("city", city.getCityName());
			cityList.setResult(2, intent);
			cityList.finish();
		}
	}
}
