/*
 * Confirm handler for the set-default dialog. It clears every row's state, records this row's
 * radio button state, redraws the list, and tells the current context which title became the
 * default.
 */
package com.valsano.smartbus.adapter;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Set;

class AddressSetDefaultConfirmListener implements DialogInterface.OnClickListener {

	final AddressSetDefaultClickListener clickListener;
	private final int position;
	private final AddressViewHolder holder;
	private final String title;

	AddressSetDefaultConfirmListener(
			AddressSetDefaultClickListener clickListener, int position,
			AddressViewHolder holder, String title) {

		this.clickListener = clickListener;
		this.position = position;
		this.holder = holder;
		this.title = title;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		// Setting each existing key to false first means this row is the only one that can be left
		// checked after the put below.
		Set<String> ketSet = clickListener.adapter.states.keySet();
		Iterator<String> ketIter = ketSet.iterator();
		while (ketIter.hasNext()) {
			String key = (String) ketIter.next();
			clickListener.adapter.states.put(key, false);

		}
		// The radio button's live checked state is stored rather than a fixed true, so an
		// unchecked button leaves no row marked.
		boolean isChecked = holder.checkBox.isChecked();
		clickListener.adapter.states.put(String.valueOf(position), isChecked);
		// The list redraws from the updated states before setDefaultAddress is called.
		clickListener.adapter.notifyDataSetChanged();
		clickListener.adapter.currentContext.setDefaultAddress(title);
	}
}
