/*
 * Closes the floating Wi-Fi screen when the cancel button is clicked, returning result code 3 with
 * an empty intent; other view ids are ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

import com.valsano.smartbus.R;

class WifiFloatClickListener implements View.OnClickListener {
	final WifiFloatActivity activity;

	WifiFloatClickListener(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		default:
			break;
		case R.id.cancel_btn:
			activity.setResult(3, intent);
			activity.finish();

		}
	}
}
