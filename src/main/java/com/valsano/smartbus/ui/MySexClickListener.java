/*
 * Routes taps on the woman and man views of MySexActivity to saveSex; both pass the same two empty
 * strings.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;

	class MySexClickListener implements View.OnClickListener {

		final MySexActivity activity;

		MySexClickListener(MySexActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sex_woman:
				activity.saveSex("", "");
				break;
			case R.id.sex_man:
				activity.saveSex("", "");
				break;
			}
		}
	}
