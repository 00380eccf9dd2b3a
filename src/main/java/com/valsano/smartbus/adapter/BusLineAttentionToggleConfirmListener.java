/*
 * Confirm handler for the reminder toggle dialog. It dismisses the dialog, then calls toggleRemind
 * with the row's name text and the entry the dialog title was chosen from.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

import com.valsano.smartbus.entity.BusLineConcern;

class BusLineAttentionToggleConfirmListener implements DialogInterface.OnClickListener {

	final BusLineAttentionToggleClickListener clickListener;
	private final String deviceToken;
	private final BusLineConcern concern;

	BusLineAttentionToggleConfirmListener(BusLineAttentionToggleClickListener clickListener, String deviceToken, BusLineConcern concern) {
		this.clickListener = clickListener;
		this.deviceToken = deviceToken;
		this.concern = concern;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

		// The same entry object is passed on, so toggleRemind sees the lineOther value that picked
		// the title.
		clickListener.adapter.currentContext.toggleRemind(deviceToken, concern);
	}
}
