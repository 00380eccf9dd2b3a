/*
 * Confirm button handler for the address delete dialog. It dismisses the dialog, then asks the
 * adapter's current context to delete the address by its row title.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {

	final AddressDeleteClickListener clickListener;
	private final String title;

	AddressDeleteConfirmListener(AddressDeleteClickListener clickListener,
			String title) {

		this.clickListener = clickListener;
		this.title = title;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		clickListener.adapter.currentContext.deleteAddress(title);
	}
}
