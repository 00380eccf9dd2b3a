/*
 * Click handler for the guide screen. It opens MainActivity and finishes the guide, so pressing
 * back does not return to it.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

/**
 * 跳过或进入：结束引导页，打开主界面
 */
class SkipClickListener implements View.OnClickListener {
	final GuideActivity activity;

	SkipClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
