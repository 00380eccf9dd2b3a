/*
 * Button listener that closes its dialog and takes no further update action.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {

	UpdateDismissListener(UpdateManager updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final UpdateManager updater;
}
