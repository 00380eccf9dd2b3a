/*
 * Dialog callback behind the clear-history prompt: on confirm it deletes the stored routes for the
 * current city and empties the on-screen list, while cancel and dismiss do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class ClearHistoryDialogListener implements DialogCallback {
	final IndexBusRouteClickListener clickListener;
	
	ClearHistoryDialogListener(IndexBusRouteClickListener clickListener){
		this.clickListener=clickListener;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm(String text, Dialog dialog) {

		clickListener.activity.dbHelper.deleteByCity(clickListener.activity.cityName);
		// The database rows are deleted even when the list view does not exist; only the in-memory
		// list and the footer depend on it.
		if (clickListener.activity.historyList != null) {
			clickListener.activity.routeHistory.clear();
			// 移除listview底部的清除提示栏
			clickListener.activity.historyList.removeFooterView(clickListener.activity.footerView);
		}

	}

	@Override
	public void onDismiss() {

	}
}
