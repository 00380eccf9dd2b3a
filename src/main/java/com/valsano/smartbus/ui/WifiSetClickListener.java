/*
 * Handles clicks on the Wi-Fi settings screen; only the header back button acts, finishing the
 * activity, and any other view id is ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class WifiSetClickListener implements View.OnClickListener {
	final WifiSetActivity activity;

	WifiSetClickListener(WifiSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.header_back_layout:
			this.activity.finish();
			break;
		}
	}
}
