/*
 * Handles the web screen's header buttons: back calls goBackOrFinish, close finishes the activity
 * directly, and other view ids are ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class WebActivityClickListener implements View.OnClickListener {
	final WebActivity activity;
	
	WebActivityClickListener(WebActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		switch (v.getId()) {
		case R.id.header_back_layout:
			activity.goBackOrFinish();
			break;
		case R.id.header_close_layout:
			activity.finish();
			break;
		}
	}
}
