/*
 * Click handler for the route-detail screen. Only back_button is acted on: it finishes the
 * activity with a push_right_out exit and no enter animation.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class SearchDetailClickListener implements View.OnClickListener {
	final SearchByNavigationDetailActivity activity;

	SearchDetailClickListener(SearchByNavigationDetailActivity ra) {
		this.activity = ra;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			// This has to follow finish() so that it applies to this closing transition.
			activity.overridePendingTransition(0, R.anim.push_right_out);
			break;
		}
	}
}
