/*
 * Handles taps on the offline-map screen's toolbar for the activity's current city. Back finishes
 * the activity, one button removes the city's data, and the download button pauses, resumes or
 * starts it according to its state. Every manager call uses the city name with the 市 character
 * removed.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.valsano.smartbus.R;

class ToolbarClickListener implements View.OnClickListener {
	final OfflineMapActivity activity;

	ToolbarClickListener(OfflineMapActivity aActivity) {
		this.activity = aActivity;
	}

	@Override
	public void onClick(View paramView) {
		// Example: 上海市 becomes 上海. An empty name skips the lookup, so state stays 0 below and the
		// download button takes the pause branch.
		String localString = this.activity.currentCityName.replace("市", "");
		OfflineMapCity localOfflineMapCity = null;
		if (!this.activity.currentCityName.equals("")) {
			localOfflineMapCity = this.activity.offlineMapManager
					.getItemByCityName(localString);
		}
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		switch (paramView.getId()) {
		case R.id.download_back_iv:
			this.activity.finish();
			break;
		case 2131296729:
			this.activity.offlineMapManager.remove(localString);
			break;
		case R.id.download_op_iv: {
			int i = 0;
			if (null != localOfflineMapCity) {
				i = localOfflineMapCity.getState();
			}
			 // Installed (4) and waiting (2) take no action. Unzipping (1), paused (3) and not
			 // downloaded (6) each call downloadByCityName, with no network or canDownload checks.
			 if(i == 4){//安装完成
				
			}else if (i == 0) {//正在下载
				this.activity.offlineMapManager.pause();
			} else if (i != 2) {//等待中
		        if (i == 1) {//解压
		          try {
		        	this.activity.offlineMapManager.downloadByCityName(localString);
		          } catch (AMapException localAMapException2) {
		            localAMapException2.printStackTrace();
		          }
		        } else if (i == 3) {//暂停
		          try {
		        	this.activity.offlineMapManager.downloadByCityName(localString);
		          } catch (AMapException localAMapException3) {
		            localAMapException3.printStackTrace();
		          }
		        } else if (i == 6) {//未下载
					try {
						this.activity.offlineMapManager.downloadByCityName(localString);
					} catch (AMapException e) {
						e.printStackTrace();
					}
				}
			}
			break;		
		}
		}
	}
}
