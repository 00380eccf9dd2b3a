/*
 * Closes ActivitiesActivity when the title bar's left area is tapped; taps on any other view id
 * match no case and do nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class ActivitiesClickListener implements View.OnClickListener {
	final ActivitiesActivity activity;

	ActivitiesClickListener(ActivitiesActivity aticitiesActivity) {
		this.activity = aticitiesActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.titleLeftLayout:
			activity.finish();
			break;
		}
	}
}
