/*
 * Click handler for one chat message; the status becomes "0" before openRedPacket runs, so that
 * call already sees the updated status.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class RedPacketClickListener implements View.OnClickListener {
	final ChatMsgAdapter adapter;
	private final ChatMessage message;

	RedPacketClickListener(ChatMsgAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		message.setStatus("0");
		adapter.context.openRedPacket(message);
	}
}
