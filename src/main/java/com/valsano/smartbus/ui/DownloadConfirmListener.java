/*
 * Continue button of the mobile-data warning shown before resuming a paused download. It resumes
 * the city captured when the dialog was built through downloadByCityName, prints any
 * AMapException, and closes the dialog.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

import com.amap.api.maps.AMapException;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	private final String cityName;

	DownloadConfirmListener(DownloadClickListener aParent,
			String acityName) {
		this.parent = aParent;
		this.cityName = acityName;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		try {
			parent.adapter.activity.offlineMapManager.downloadByCityName(cityName);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		// Dismissal comes after the catch, so the dialog closes even when the download call
		// throws.
		paramDialogInterface.dismiss();
	}
}
