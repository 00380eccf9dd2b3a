/*
 * Cancel button handler for the address delete dialog. It only dismisses the dialog, so no address
 * is deleted.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class AddressDeleteCancelListener implements DialogInterface.OnClickListener {

	final AddressDeleteClickListener clickListener;

	AddressDeleteCancelListener(AddressDeleteClickListener clickListener) {

		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
