/*
 * Shows a confirmation dialog when an address row's delete area is clicked. Its confirm and cancel
 * buttons go to the delete confirm and cancel listeners.
 */
package com.valsano.smartbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.valsano.smartbus.R;

class AddressDeleteClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	private final AddressViewHolder holder;

	AddressDeleteClickListener(AddressAdapter adapter, AddressViewHolder holder) {

		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view this listener is attached to are ignored.
		if (v == holder.deleteLayout) {
			// The title shown in the row, not a list index, is what the confirm handler later
			// passes to deleteAddress.
			final String id = holder.titleView.getText().toString();
			AlertDialog.Builder addressDelete = new AlertDialog.Builder(
					adapter.currentContext);
			addressDelete.setTitle("确定删除吗？");
			addressDelete.setPositiveButton(
					R.string.action_confirm,
					new AddressDeleteConfirmListener(this, id));
			addressDelete.setNegativeButton(R.string.action_cancel,
					new AddressDeleteCancelListener(this));
			addressDelete.show();
		}

	}

}
