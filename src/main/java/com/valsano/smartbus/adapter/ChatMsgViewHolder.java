/*
 * Plain container of view references for chat rows, tied to the ChatMsgAdapter given to its
 * constructor; every field starts null until assigned.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one chat row, one group of fields per row type.
 */
class ChatMsgViewHolder {
    /**
     * Time header views, kept apart from every message group.
     */
    public TextView timeView;
    public LinearLayout timeLayout;

    public RelativeLayout receiveContainer;
    public TextView receiveContentView;
    public TextView receiveNickView;
    public ImageView receiveAvatarView;

    /**
     * SendMessageClickListener reads sendNickView and sendContainer, so both must be set before
     * its click fires.
     */
    public RelativeLayout sendContainer;
    public ImageView sendIconView;
    public TextView sendContentView;
    public TextView sendNickView;
    public ImageView sendAvatarView;

    public RelativeLayout imageContainer;
    public ImageView imageAvatarView;
    public TextView imageNickView;
    public TextView imageContentView;
    public ImageView imageView;

    /**
     * The red packet and claim groups mirror each other: container, avatar, nickname, content and
     * label.
     */
    public LinearLayout redPacketContainer;
    public ImageView redPacketAvatarView;
    public TextView redPacketNickView;
    public TextView redPacketContentView;
    public TextView redPacketLabelView;

    public LinearLayout claimContainer;
    public ImageView claimAvatarView;
    public TextView claimNickView;
    public TextView claimContentView;
    public TextView claimLabelView;

    /**
     * The notice group has no container or avatar, only five text views.
     */
    public TextView noticeNameView;
    public TextView noticePrefixView;
    public TextView noticeClickView;
    public TextView noticeSuffixView;
    public TextView noticeTextView;
	final ChatMsgAdapter adapter;
	ChatMsgViewHolder(ChatMsgAdapter adapter) {
	  this.adapter = adapter;
	}
}
