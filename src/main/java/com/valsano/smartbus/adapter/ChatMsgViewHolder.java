package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one chat row. Fields prefixed left and right belong to the two sides of the
 * row.
 */
class ChatMsgViewHolder {
    public TextView timeText;
    public TextView nameText;
    
    public ImageView leftAvatar;
    public LinearLayout leftContainer;
    public RelativeLayout leftImageContainer;
    public TextView leftImageText;
    public TextView leftImageTime;
    public ImageView leftImage;
    public LinearLayout voiceContainer;
    public TextView voiceText;
    public TextView voiceTime;
    public ImageView voiceIcon;
    public LinearLayout fileContainer;
    public TextView fileTime;
    public TextView fileName;
    public TextView fileSize;
    public ImageView fileIcon;

    /**
     * SendMessageClickListener recolors rightText and passes rightContainer with "right" when it
     * resends.
     */
    public ImageView rightAvatar;
    public RelativeLayout rightContainer;
    public RelativeLayout rightImageContainer;
    public TextView rightImageText;
    public TextView rightTime;
    public TextView rightImageTime;
    public ImageView rightImage;
    public TextView rightText;
    public TextView emojiText;
    public TextView progressText;
    public TextView retryIcon;
    public TextView sendStatus;
    public TextView readStatus;
    public ImageView rightImageStatus;
	/**
	 * This is the owning adapter. Its context supplies the resend and detail calls used by the
	 * click listeners.
	 */
	final ChatMsgAdapter adapter;
	ChatMsgViewHolder(ChatMsgAdapter adapter) {
	  this.adapter = adapter;
	}
}
