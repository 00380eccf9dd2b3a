/*
 * Cancel button of a toolbar delete confirmation; it dismisses the dialog and removes nothing,
 * ignoring the parent listener and button index.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

class ToolbarDeleteCancelListener implements DialogInterface.OnClickListener
{
	final ToolbarClickListener parent;

    ToolbarDeleteCancelListener(ToolbarClickListener aParent)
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
