/*
 * Asks for confirmation before deleting an attention entry, starting from a click on the row's
 * delete button. The confirm handler passes the row's name text to deleteConcern, and the cancel
 * handler only closes the dialog.
 */
package com.valsano.smartbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.valsano.smartbus.R;

class BusLineAttentionDeleteClickListener implements View.OnClickListener {

	final BusLineAttentionAdapter adapter;
	private final BusLineAttentionViewHolder holder;

	BusLineAttentionDeleteClickListener(BusLineAttentionAdapter adapter, BusLineAttentionViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (v == holder.deleteButton) {

			// The value passed on as deviceToken is simply whatever text the row's name view
			// shows.
			String deviceToken = holder.nameView.getText().toString();
			AlertDialog.Builder attentionDelete = new AlertDialog.Builder(adapter.currentContext);
			attentionDelete.setTitle("确定删除吗？");
			attentionDelete.setPositiveButton(R.string.action_confirm, new BusLineAttentionDeleteConfirmListener(this, deviceToken));
			attentionDelete.setNegativeButton(R.string.action_cancel, new BusLineAttentionDeleteCancelListener(this));
			attentionDelete.show();
		}
	}
}
