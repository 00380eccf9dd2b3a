/*
 * Closes the CityList activity without setting a result or saving a city.
 */
package com.valsano.smartbus.citylist;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CityList cityList;

	CloseClickListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onClick(View v) {
		cityList.finish();
	}
}
