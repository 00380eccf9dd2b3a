/*
 * Opens the show detail screen for the item stored as the clicked view's tag, passing its guid
 * under "strGuid".
 */
package com.valsano.smartbus.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.entity.ShowsNew;
import com.valsano.smartbus.ui.ShowInfoNewActivity;

class ChatMsgShowClickListener implements View.OnClickListener {

	final ChatMsgAdapter adapter;

	ChatMsgShowClickListener(ChatMsgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must be a ShowsNew. An empty guid skips the launch, and a null guid throws
		// NullPointerException.
		ShowsNew show = (ShowsNew) view.getTag();
		if (!show.getGuid().equals("")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(adapter.context, ShowInfoNewActivity.class);
			bundle.putString("strGuid", show.getGuid());
			intent.putExtras(bundle);
			// Request code 1 identifies this launch to the chat context.
			adapter.context.startActivityForResult(intent, 1);
		}
	}
}
