/*
 * Cancel button of the mobile-data warning shown before resuming a paused download; it only
 * dismisses the dialog, so nothing is downloaded.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;

	DownloadCancelListener(DownloadClickListener aParent) {
		this.parent = aParent;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
