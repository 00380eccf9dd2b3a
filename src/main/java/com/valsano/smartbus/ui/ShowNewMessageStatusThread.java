/*
 * On a background thread, re-reads a chat message from the local store by its id. If the message
 * is found, it saves it with status "0"; a missing row is left untouched.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.ChatMessage;

class ShowNewMessageStatusThread extends Thread {

  final ShowNewActivity activity;

  private final ChatMessage chatMessage;

  ShowNewMessageStatusThread(ShowNewActivity activity, ChatMessage chatMessage) {
    this.activity = activity;
    this.chatMessage = chatMessage;
  }

  @Override
  public void run() {
    ChatMessage message = activity.chatDao.getMessageById(chatMessage.getId());
    if (message != null) {
      message.setStatus("0");
      activity.chatDao.updateStatus(message, chatMessage.getId());
    }
  }
}
