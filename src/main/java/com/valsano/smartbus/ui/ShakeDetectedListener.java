/*
 * Reacts to a detected shake: hides any open result dialog, shows the shake graphics, then either
 * sends a logged-out user to login or, for a logged-in user, prepares and submits the shake.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.widget.OnShakeListener;

class ShakeDetectedListener implements OnShakeListener {
	final ActivitiesShakeActivity activity;

	ShakeDetectedListener(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		activity.shakeIcon.setVisibility(View.VISIBLE);
		activity.shakeImage.setVisibility(View.VISIBLE);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		if (!activity.appContext.isLogin()) {
			intent.setClass(activity, LoginActivity.class);
			bundle.putString("LoginActivity", "ShakeActivity");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			// prepareShake runs before submitShake; a logged-out user gets no submission at all.
			activity.prepareShake();
			activity.submitShake();
		}

	}

}
