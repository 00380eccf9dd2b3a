/*
 * Hides the letter overlay; LetterIndexListener posts it on CityList's handler 1500 ms after
 * showing the overlay.
 */
package com.valsano.smartbus.citylist;

import android.view.View;

class HideOverlayTask implements Runnable {
	final CityList cityList;

	HideOverlayTask(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void run() {
		cityList.letterOverlay.setVisibility(View.GONE);
	}
}
