/*
 * Tapping a received message turns its nick and content text green, sets the message status to "0"
 * and starts the heart animation on its container.
 */
package com.valsano.smartbus.adapter;

import android.graphics.Color;
import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class ChatMsgStatusClickListener implements View.OnClickListener {

	final ChatMsgAdapter adapter;
	private final ChatMsgViewHolder holder;
	private final ChatMessage message;

	ChatMsgStatusClickListener(ChatMsgAdapter adapter, ChatMsgViewHolder holder, ChatMessage message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		holder.receiveNickView.setTextColor(Color.parseColor("#36f38b"));
		holder.receiveContentView.setTextColor(Color.parseColor("#36f38b"));
		// The status is changed before showHeartAnimation receives the message, so the animation
		// sees "0".
		message.setStatus("0");
		//修改状态
		adapter.context.showHeartAnimation(holder.receiveContainer, "left", message);
	}

}
