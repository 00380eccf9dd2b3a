/*
 * Long-pressing a received chat message asks the chat context to insert a mention of the sender's
 * nick name, anchored on the receive container.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class ChatMsgLongClickListener implements View.OnLongClickListener {

	final ChatMsgAdapter adapter;
	private final ChatMsgViewHolder holder;
	private final ChatMessage message;

	ChatMsgLongClickListener(ChatMsgAdapter adapter, ChatMsgViewHolder holder, ChatMessage message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.context.insertMention(holder.receiveContainer, message.getReceiveNickName());
		// Returning true consumes the long press, so no regular click follows it.
		return true;
	}
}
