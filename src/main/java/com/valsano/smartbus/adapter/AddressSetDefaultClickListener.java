/*
 * Asks for confirmation before making a row the default address. The confirm handler gets the row
 * position, view holder and title. The cancel handler gets only the position, so it can reset that
 * row's state.
 */
package com.valsano.smartbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.valsano.smartbus.R;

class AddressSetDefaultClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	private final AddressViewHolder holder;
	private final int position;

	AddressSetDefaultClickListener(AddressAdapter adapter,
			AddressViewHolder holder, int position) {

		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// There is no check on which view was clicked, unlike the delete listener, so any view
		// this is set on opens the dialog.
		String id = holder.titleView.getText().toString();
		AlertDialog.Builder addressSetDefault = new AlertDialog.Builder(
				adapter.currentContext);
		addressSetDefault.setTitle("确定设置为默认地址？");
		addressSetDefault.setPositiveButton(
				R.string.action_confirm,
				new AddressSetDefaultConfirmListener(this, position, holder, id));
		addressSetDefault.setNegativeButton(R.string.action_cancel,
				new AddressSetDefaultCancelListener(this, position));
		addressSetDefault.show();
	}

}
