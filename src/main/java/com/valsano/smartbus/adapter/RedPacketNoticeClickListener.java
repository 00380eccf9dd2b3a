/*
 * Click handler bound to one chat message that, on click, hands the message to reloadRedPacket on
 * the adapter's context and leaves its status unchanged.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class RedPacketNoticeClickListener implements View.OnClickListener {
	final ChatMsgAdapter adapter;
	private final ChatMessage message;

	RedPacketNoticeClickListener(ChatMsgAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		String guid = message.getGuid();
		String createTime = message.getCreateTime();
		adapter.context.reloadRedPacket(message);
	}
}
