/*
 * Click handler bound to one chat message: it sets the message status to "0" and then passes the
 * message to openRedPacket on the adapter's context.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class RedPacketClaimClickListener implements View.OnClickListener {
	final ChatMsgAdapter adapter;
	private final ChatMessage message;

	RedPacketClaimClickListener(ChatMsgAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		message.setStatus("0");
		adapter.context.openRedPacket(message);
	}
}
