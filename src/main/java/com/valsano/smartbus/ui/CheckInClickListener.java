/*
 * Closes the check-in screen when its close button is tapped, and taps on any other view do
 * nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class CheckInClickListener implements View.OnClickListener {

	 final CheckInActivity activity;

	 CheckInClickListener(CheckInActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.checkin_btn_close:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
