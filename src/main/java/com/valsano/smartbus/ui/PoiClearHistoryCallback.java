/*
 * Confirming the clear-history dialog on the place picker deletes saved entries for the current
 * city with search type "2", matching what BusSearchPoiItemClickListener saves. It then empties
 * the list and removes its footer.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class PoiClearHistoryCallback implements DialogCallback {
	final BusSearchPoiClickListener owner;

	PoiClearHistoryCallback(BusSearchPoiClickListener listener){
		owner = listener;
	}
	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String method, Dialog dialog) {
		owner.activity.searchPoiDao.deletePoiByCity(owner.activity.cityName, "2");
		if (owner.activity.poiList != null) {
			owner.activity.poiList.clear();
			owner.activity.resultList.removeFooterView(owner.activity.footerView);
		}
	}

	@Override
	public void onCancel() {
	}
}
