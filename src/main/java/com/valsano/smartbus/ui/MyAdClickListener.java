/*
 * Click handler for the ad screen that only reacts to the header's back button, which closes the
 * activity; other ids fall through.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class MyAdClickListener implements View.OnClickListener {

	MyAdClickListener(MyAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		@SuppressWarnings("unused")
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.header_layout_leftview_container:
			activity.finish();
			break;

		}
	}

	final MyAdActivity activity;
}
