/*
 * Implements AttentionActionListener with empty onOpen and onClose, so both events are received
 * and ignored.
 */
package com.valsano.smartbus.adapter;

import com.valsano.smartbus.widget.AttentionActionListener;

class BusLineAttentionListener implements AttentionActionListener {

	final BusLineAttentionAdapter adapter;

	BusLineAttentionListener(BusLineAttentionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}
}
