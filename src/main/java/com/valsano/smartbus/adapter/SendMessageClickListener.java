/*
 * Click handler for one chat row that recolors the send nickname, sets the message status to "0"
 * and starts a heart animation on the send container.
 */
package com.valsano.smartbus.adapter;

import android.graphics.Color;
import android.view.View;

import com.valsano.smartbus.entity.ChatMessage;

class SendMessageClickListener implements View.OnClickListener {
  final ChatMsgAdapter adapter;
  private final ChatMessage message;
  private final ChatMsgViewHolder viewHolder;

  SendMessageClickListener(ChatMsgAdapter adapter, ChatMsgViewHolder viewHolder, ChatMessage message) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
	viewHolder.sendNickView.setTextColor(Color.parseColor("#36f38b"));
    message.setStatus("0");
    // The status is set first, so showHeartAnimation receives the message already marked "0";
    // "right" is passed through unchanged.
    adapter.context.showHeartAnimation(viewHolder.sendContainer,"right", message);
  }
}
