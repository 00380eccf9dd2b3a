/*
 * Cancel handler for the reminder toggle dialog. It only dismisses the dialog, so toggleRemind is
 * not called and the entry is left unchanged.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class BusLineAttentionToggleCancelListener implements DialogInterface.OnClickListener {

	final BusLineAttentionToggleClickListener clickListener;

	BusLineAttentionToggleCancelListener(BusLineAttentionToggleClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
