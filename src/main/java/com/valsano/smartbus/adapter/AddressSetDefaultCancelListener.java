/*
 * Cancel handler for the set-default dialog. It dismisses the dialog, marks this row's state as
 * false and redraws the list.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

class AddressSetDefaultCancelListener implements DialogInterface.OnClickListener {

	final AddressSetDefaultClickListener clickListener;
	private final int position;

	AddressSetDefaultCancelListener(
			AddressSetDefaultClickListener clickListener, int position) {

		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		// States are keyed by the row position as a string, so cancelling at position 3 stores
		// false under "3".
		clickListener.adapter.states.put(String.valueOf(position), false);
		clickListener.adapter.notifyDataSetChanged();
	}
}
