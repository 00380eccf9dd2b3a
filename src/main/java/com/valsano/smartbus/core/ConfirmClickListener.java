/*
 * When the user confirms, this dismisses the dialog and, only if the application reports a
 * logged-in user, clears the session and reopens MainActivity. It marks the restart with type 1,
 * both in AppContext.startType and in the intent extras.
 */
package com.valsano.smartbus.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.ui.MainActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  
  private final Activity activity;
  
  ConfirmClickListener(Activity activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppContext app = (AppContext) activity.getApplication();
    
    // When no user is logged in, confirming only closes the dialog.
    if (app.isLoggedIn()) {
      app.clearSession();
      
      Intent mainIntent = new Intent();
      mainIntent.setClass(activity, MainActivity.class);
      app.startType = 1;
      Bundle bundle = new Bundle();
      bundle.putInt("type", 1);
      mainIntent.putExtras(bundle);
      activity.startActivity(mainIntent);
    }
  }
}
