/*
 * Confirming the clear-history dialog on the search screen deletes saved entries for the current
 * city with search type "1", then empties the shown list and removes its footer. Dismiss and
 * cancel do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class ClearHistoryCallback implements DialogCallback {
	final BusSearchClickListener owner;

	ClearHistoryCallback(BusSearchClickListener listener){
		owner = listener;
	}
	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String method, Dialog dialog) {
		owner.activity.searchPoiDao.deletePoiByCity(owner.activity.cityName, "1");
		if (owner.activity.searchPoiInfos != null) {
			owner.activity.searchPoiInfos.clear();
			owner.activity.resultList.removeFooterView(owner.activity.footerView);
		}
	}

	@Override
	public void onCancel() {
	}
}
