/*
 * A long press shows the activity's channelInfo text as a toast through the application context.
 * Returning true consumes the press, so no ordinary click follows.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.util.ToastUtils;

class AboutUsLongClickListener implements android.view.View.OnLongClickListener {

	final AboutUsActivity activity;

	AboutUsLongClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		ToastUtils.showToast(activity.getApplicationContext(),
				activity.channelInfo);
		return true;
	}
}
