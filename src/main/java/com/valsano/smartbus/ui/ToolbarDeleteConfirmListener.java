/*
 * Delete button of a toolbar confirmation dialog: removes the offline data for the city name
 * captured when the dialog was built, then closes the dialog.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class ToolbarDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final ToolbarClickListener parent;
    private final String cityName;

    ToolbarDeleteConfirmListener(ToolbarClickListener aParent, String aCityName)
    {
        this.parent = aParent;
        this.cityName = aCityName;
    }

    @Override
    @SuppressWarnings("deprecation")
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Removal runs before dismissal, so the dialog is still open while remove executes.
        this.parent.activity.offlineMapManager.remove(this.cityName);
        paramDialogInterface.dismiss();
    }

}
