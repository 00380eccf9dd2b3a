/*
 * Jumps the city list to the first row of the touched letter and flashes that letter in the
 * overlay. A letter with no entry in letterPositions is ignored, unless it is #, which scrolls to
 * the top.
 */
package com.valsano.smartbus.citylist;

import android.view.View;

import com.valsano.smartbus.util.Logger;

class LetterIndexListener implements OnLetterChangedListener {
	final CityList cityList;

	LetterIndexListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onLetterChanged(String letter) {
		Logger.error(new StringBuilder().append(letter).toString());
		if (cityList.letterPositions.get(letter) != null) {
			int position = (Integer) cityList.letterPositions.get(letter);
			// headerCount skips the list's header rows, so letter B at row 2 with 3 headers
			// selects position 5.
			cityList.cityListView.setSelection(position + cityList.headerCount);
			cityList.letterOverlay.setText(cityList.letters[position]);
			cityList.letterOverlay.setVisibility(View.VISIBLE);
			// Cancelling the pending hide before reposting restarts the 1500 ms timer, so quick
			// letter changes keep the overlay visible.
			cityList.handler.removeCallbacks(cityList.hideOverlayTask);
			cityList.handler.postDelayed(cityList.hideOverlayTask, 1500L);
		} else if (letter.equals("#")) {
			cityList.cityListView.setSelection(0);
			cityList.letterOverlay.setText("#");
			cityList.letterOverlay.setVisibility(View.VISIBLE);
			cityList.handler.removeCallbacks(cityList.hideOverlayTask);
			cityList.handler.postDelayed(cityList.hideOverlayTask, 1500L);
		}
	}
}
