/*
 * Opens a confirmation dialog when a row's toggle view is tapped, with a title that depends on the
 * entry's current state. Confirming hands the row's name text and the entry to toggleRemind, and
 * cancelling just closes the dialog.
 */
package com.valsano.smartbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusLineConcern;

class BusLineAttentionToggleClickListener implements View.OnClickListener {

	final BusLineAttentionAdapter adapter;
	private final BusLineAttentionViewHolder holder;
	private final BusLineConcern concern;

	BusLineAttentionToggleClickListener(BusLineAttentionAdapter adapter, BusLineAttentionViewHolder holder, BusLineConcern concern) {
		this.adapter = adapter;
		this.holder = holder;
		this.concern = concern;
	}

	@Override
	public void onClick(View v) {
		if (v == holder.toggleView) {

			String deviceToken = holder.nameView.getText().toString();
			// A lineOther of "1" gives the title asking to turn the reminder off; any other value
			// asks to turn it on. A null lineOther throws NullPointerException here.
			String title = concern.getLineOther().equals("1") ? "确定要关闭提醒吗？" : "确定要开启提醒吗？";
			AlertDialog.Builder attentionToggle = new AlertDialog.Builder(adapter.currentContext);
			attentionToggle.setTitle(title);
			attentionToggle.setPositiveButton(R.string.action_confirm, new BusLineAttentionToggleConfirmListener(this, deviceToken, concern));
			attentionToggle.setNegativeButton(R.string.action_cancel, new BusLineAttentionToggleCancelListener(this));
			attentionToggle.show();

		}
	}
}
