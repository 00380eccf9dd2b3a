/*
 * Handles the points store header: the left layout closes the page and the right layout opens
 * MyDiamondsListNewActivity. Other view ids do nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

import com.valsano.smartbus.R;

// 积分商城顶部：返回、明细
class ClickListener implements View.OnClickListener {
	final MyDiamondsNewActivity activity;

	ClickListener(MyDiamondsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_layout) {
			activity.finish();
		} else if (v.getId() == R.id.right_layout) {
			activity.startActivity(new Intent(activity, MyDiamondsListNewActivity.class));
		}
	}
}
