/*
 * Click handler for the navigation search screen. back_button finishes the activity, and every
 * other view id is ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class SearchNavClickListener implements View.OnClickListener {
	final SearchByNavigationActivity activity;

	SearchNavClickListener(SearchByNavigationActivity ra) {
		this.activity = ra;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.back_button:
			// Unlike the detail screen's back handler, this leaves the default exit animation in
			// place.
			activity.finish();
			break;
		}
	}
}
