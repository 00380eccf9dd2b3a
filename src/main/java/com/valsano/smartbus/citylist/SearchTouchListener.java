/*
 * Clears the previous search and opens searchactivity with request code 2 on every touch event,
 * not only on release. Returning false lets the view handle the event as usual.
 */
package com.valsano.smartbus.citylist;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.valsano.smartbus.core.CitySearchManager;

class SearchTouchListener implements View.OnTouchListener {
	final CityList cityList;

	SearchTouchListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CitySearchManager.getInstance().clear();

		Intent intent = new Intent(cityList, searchactivity.class);
		cityList.startActivityForResult(intent, 2);
		return false;
	}
}
