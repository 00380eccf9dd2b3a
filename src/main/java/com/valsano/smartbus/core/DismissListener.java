/*
 * Button listener that only closes its dialog, used for the cancel button.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
