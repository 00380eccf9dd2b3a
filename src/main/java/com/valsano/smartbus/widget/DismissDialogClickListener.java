/*
 * Only closes the dialog on click, with no callback and no delay.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;

	DismissDialogClickListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
