/*
 * Click listener that dismisses its dialog and calls nothing else; the list sheets use it for
 * their commit button.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.view.View;

class DismissOnlyClick implements View.OnClickListener {
	DismissOnlyClick(Dialog dialog) {
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
