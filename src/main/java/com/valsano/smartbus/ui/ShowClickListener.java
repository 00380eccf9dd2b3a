/*
 * Opens ShowAddActivity from the empty-list views of ShowActivity. The empty layout opens it with
 * no extras, while the two buttons pass ShowType "1" or "2"; any other view id does nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class ShowClickListener implements View.OnClickListener {
	final ShowActivity activity;

	ShowClickListener(ShowActivity ra) {
		this.activity = ra;
	}
	
	@Override
	public void onClick(View v) {

		// A fresh Intent and Bundle are built on each click, so no ShowType carries over from an
		// earlier tap.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		switch (v.getId()) {
		
		case R.id.ll_showing_empty:
			intent.setClass(activity, ShowAddActivity.class);
			activity.startActivity(intent);
			break;
			
		case R.id.bt_showing_empty_first:
			intent.setClass(activity, ShowAddActivity.class);
			bundle.putString("ShowType", "1");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		
		case R.id.bt_showing_empty_second:
			intent.setClass(activity, ShowAddActivity.class);
			bundle.putString("ShowType", "2");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
			
		default:
			break;
		}
	}
}
