/*
 * On a tap, takes the tapped item's toString as the city name and saves it under the key city
 * through CityStore. It then returns the name in the city extra with result code 2 and closes the
 * CityList activity.
 */
package com.valsano.smartbus.citylist;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityList cityList;

	CityItemClickListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		String cityName = adapter.getItem(position).toString();
		CityStore.save(cityList, "city", cityName);
		Intent intent = new Intent();
		intent.putExtra("city", cityName);
		cityList.setResult(2, intent);
		cityList.finish();
	}
}
