/*
 * Cancel button of the mobile-data warning shown before a row's first download; it only dismisses
 * the dialog, so no download starts.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class ResumeCancelListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;

	ResumeCancelListener(DownloadClickListener aParent) {
		this.parent = aParent;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}

}
