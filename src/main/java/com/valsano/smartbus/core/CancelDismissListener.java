/*
 * Cancel listener for a dialog: on cancel it dismisses the dialog and sets the cancelled flag on
 * the UpdateManager it was given.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener{
    final UpdateManager updateManager;

    CancelDismissListener(UpdateManager updatemanager){
        updateManager = updatemanager;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        updateManager.cancelled = true;
    }
}
