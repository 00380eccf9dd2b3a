/*
 * Handles the result dialog's button: it picks a follow-up screen from dialogCode, then dismisses
 * the dialog on every path.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

class ShakeDialogClickListener implements View.OnClickListener {
	final ActivitiesShakeActivity activity;

	ShakeDialogClickListener(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 弹窗返回按钮
		Intent intent = new Intent();

		// Codes "100" and "102" open the user's own campaigns, "106" opens the campaign list, and
		// any other code such as "101" only closes the dialog.
		if (!activity.dialogCode.equals("106") && !activity.dialogCode.equals("102") && !activity.dialogCode.equals("100")) {
		} else if (activity.dialogCode.equals("102") || activity.dialogCode.equals("100")) {
			intent.setClass(activity, MyActivitesActivity.class);
			activity.startActivity(intent);
		} else if (activity.dialogCode.equals("106")) {
			intent.setClass(activity, ActivitiesActivity.class);
			activity.startActivity(intent);
		}

		activity.dialog.dismiss();
	}
}
