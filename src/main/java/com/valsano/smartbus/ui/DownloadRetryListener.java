/*
 * Continue button of the mobile-data warning shown for a row not yet downloaded. It keeps the
 * row's group and child positions. Once the user confirms, it picks city or province download
 * exactly as DownloadClickListener's direct path does, then dismisses the dialog.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

import com.amap.api.maps.AMapException;

class DownloadRetryListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	private final int groupPosition;
	private final int childPosition;

	DownloadRetryListener(DownloadClickListener aParent,
			int groupPos, int childPos) {
		this.parent = aParent;
		this.groupPosition = groupPos;
		this.childPosition = childPos;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		try {
			// Group 0 rows are cities. Groups 1 and 2 pass the row's getCity() value as a province
			// name. Other groups hold a whole-province row at child 0, with city rows after it.
			if (groupPosition == 0) {
				parent.adapter.activity.offlineMapManager.downloadByCityName(parent.adapter.activity.cityMap
						.get(groupPosition).get(childPosition).getCity());
			} else if (groupPosition == 1 || groupPosition == 2) {
				parent.adapter.activity.offlineMapManager.downloadByProvinceName(parent.adapter.activity.cityMap
						.get(groupPosition).get(childPosition).getCity());
			} else {
				// 点的第一项“全省”行
				if (childPosition == 0)
					parent.adapter.activity.offlineMapManager.downloadByProvinceName(parent.adapter.activity.provinceList
							.get(groupPosition).getProvinceName());
				else if (childPosition > 0)
					parent.adapter.activity.offlineMapManager.downloadByCityName(parent.adapter.activity.cityMap
							.get(groupPosition).get(childPosition).getCity());
			}
		} catch (AMapException e) {
			e.printStackTrace();
		}
		// Dismissal follows the catch, so the dialog closes even if the download call throws.
		paramDialogInterface.dismiss();
	}
}
