/*
 * Cancel button handler for the attention delete dialog. It only dismisses the dialog, so
 * deleteConcern is not called.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class BusLineAttentionDeleteCancelListener implements DialogInterface.OnClickListener {

	final BusLineAttentionDeleteClickListener deleteListener;

	BusLineAttentionDeleteCancelListener(BusLineAttentionDeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
