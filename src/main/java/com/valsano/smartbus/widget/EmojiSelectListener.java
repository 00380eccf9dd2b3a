/*
 * Receives a ChatEmoji each time one is selected.
 */
package com.valsano.smartbus.widget;

import com.valsano.smartbus.entity.ChatEmoji;

public interface EmojiSelectListener
{
	void onEmojiSelected(ChatEmoji key);
}
