/*
 * Cancel button of the delete dialog opened by ChildClickListener; it only dismisses the dialog
 * and leaves the map data untouched.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class ChildDeleteCancelListener implements DialogInterface.OnClickListener
{
	final ChildClickListener parent;

	ChildDeleteCancelListener(ChildClickListener aParent)
	{
		this.parent = aParent;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
		return;
	}
}
