/*
 * Handles clicks on the bus line attention screen. Only the llBack view reacts; other ids are
 * ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class BusLineClickListener implements android.view.View.OnClickListener {

	final BusLineAttentionActivity activity;

	BusLineClickListener(BusLineAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.llBack:
			// Result code 3 is set before finish so that the calling activity receives it.
			activity.setResult(3, intent);
			activity.finish();
			break;
		}
	}
}
