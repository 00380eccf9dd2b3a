/*
 * Confirm handler for the attention delete dialog. It dismisses the dialog, then calls
 * deleteConcern on the adapter's current context with the text captured from the row's name view.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class BusLineAttentionDeleteConfirmListener implements DialogInterface.OnClickListener {

	final BusLineAttentionDeleteClickListener deleteListener;
	private final String deviceToken;

	BusLineAttentionDeleteConfirmListener(BusLineAttentionDeleteClickListener deleteListener, String deviceToken) {
		this.deleteListener = deleteListener;
		this.deviceToken = deviceToken;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

		deleteListener.adapter.currentContext.deleteConcern(deviceToken);
	}
}
