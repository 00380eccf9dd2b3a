/*
 * Handles a choice in the activity's action dialog for one city. It first closes the dialog, then
 * maps the chosen item index to an offline-map-manager call for the city captured at construction.
 */
package com.valsano.smartbus.ui;

import android.content.DialogInterface;

import com.amap.api.maps.AMapException;

class OfflineActionDialogListener implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;
  private final String cityName;

  OfflineActionDialogListener(OfflineMapActivity paramOfflineMapActivity, String paramString)
  {
    this.activity = paramOfflineMapActivity;
    this.cityName = paramString;
  }

  @Override
  @SuppressWarnings("deprecation")
public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	this.activity.actionDialog.dismiss();
	if (null != this.activity.offlineMapManager) {
      // Index 0 pauses, 1 downloads the city, 2 removes it, 3 updates it, and 4 stops. Any other
      // index, or a null manager, does nothing beyond the dismissal.
      switch (paramInt)
      {
      case 0:
    	  this.activity.offlineMapManager.pause();
        break;
      case 1:
    	  try {
    		  this.activity.offlineMapManager.downloadByCityName(this.cityName);
		} catch (AMapException e) {
			// A failed download or update is only printed, and the dialog is already closed.
			e.printStackTrace();
		}
        break;
      case 2:
    	  this.activity.offlineMapManager.remove(this.cityName);
    	break;
      case 3:
    	  try {
    		  this.activity.offlineMapManager.updateOfflineCityByName(this.cityName);
		} catch (AMapException e) {
			e.printStackTrace();
		}
    	  break;
      case 4:
    	  this.activity.offlineMapManager.stop();
        break;
      default:
    	  break;
      }
    }
    return;
  }
}
