/*
 * Delete button of ChildClickListener's confirmation dialog: removes the offline data of the city
 * in the activity's selectedCityName, then closes the dialog.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class ChildDeleteConfirmListener implements DialogInterface.OnClickListener
{

	final ChildClickListener parent;

	ChildDeleteConfirmListener(ChildClickListener aParent)
	{
		this.parent = aParent;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// The name is read from the activity at click time, not captured when the dialog was
		// built.
		this.parent.activity.offlineMapManager.remove(this.parent.activity.selectedCityName);
		paramDialogInterface.dismiss();
	}

}
