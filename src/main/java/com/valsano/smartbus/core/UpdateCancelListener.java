/*
 * Closes the dialog and sets cancelled. DownloadTask checks this flag after each chunk, then stops
 * without renaming or installing.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateManager updater;

	UpdateCancelListener(UpdateManager updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}
}
