/*
 * Closes the dialog and starts the download again through UpdateManager.startDownload.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;

class UpdateRetryListener implements DialogInterface.OnClickListener {

	final UpdateManager updater;

	UpdateRetryListener(UpdateManager updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.startDownload();
	}
}
