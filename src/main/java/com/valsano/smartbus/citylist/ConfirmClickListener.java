/*
 * Confirms the city shown in the located-city label. While the label still reads exactly 定位中, only
 * a toast appears; otherwise the text is saved and returned with result code 2.
 */
package com.valsano.smartbus.citylist;

import android.content.Intent;
import android.view.View;

import com.valsano.smartbus.util.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {
	final CityList cityList;

	ConfirmClickListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onClick(View v) {
		String currentCity = cityList.locatedCityView.getText().toString();
		if (currentCity.equals("定位中")) {
			ToastUtils.showToast(cityList, "定位中...");
		} else {
			CityStore.save(cityList, "city", currentCity);
			Intent intent = new Intent();
			intent.putExtra("city", currentCity);
			cityList.setResult(2, intent);
			cityList.finish();
		}
	}
}
