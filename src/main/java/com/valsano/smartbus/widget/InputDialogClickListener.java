/*
 * Dismisses the dialog and then, with no delay, passes the TextView's current text to
 * onTextSubmit, unlike the delayed dialog listeners.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class InputDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final PayChannelCallback listener;
	private final TextView textView;

	InputDialogClickListener(Dialog dialog, PayChannelCallback listener, TextView textView)
	{
		this.dialog = dialog;
		this.listener = listener;
		this.textView = textView;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		listener.onTextSubmit(textView.getText().toString());
	}
}
