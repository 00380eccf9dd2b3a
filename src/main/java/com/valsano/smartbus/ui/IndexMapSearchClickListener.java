/*
 * Click handler for the map search result screen. It returns to MainActivity, starts a one-shot
 * location fix when GPS is on, opens station lines or a route for the selected place, or finishes
 * with result code 2 and the current search state.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class IndexMapSearchClickListener implements android.view.View.OnClickListener {

	final IndexMapSearchActivity activity;

	IndexMapSearchClickListener(IndexMapSearchActivity indexmapSearchActivity) {
		this.activity = indexmapSearchActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.clearIcon:
			intent.setClass(activity, MainActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.menuIcon:
			if (((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {// 判断gps模块是否开启
				// The activity is registered as the LocationCallback before startLocation so the
				// fix reaches it, and firstLocate is cleared afterwards.
				activity.locationService.setListener((LocationCallback) activity);
				activity.locationService.startLocation();// 定位一次
				activity.firstLocate = false;
			} else {
				ToastUtils.showToast(activity.getApplication(), R.string.not_open_gps);
			}
			break;
		case R.id.infoLayout:
			// Only type "3" opens the station-line screen. For any other type a tap on the info
			// layout does nothing, and type must be non-null.
			if (activity.type.equals("3")) {
				intent.setClass(activity, BusStationLineActivity.class);// 周边站线信息

				 bundle.putString("poiTitle", activity.title);// 起始点标题
				 bundle.putString("poiTip", activity.busCountText);// 起始点详细
				 bundle.putString("poiInfo", activity.info);// 起始点信息
				 bundle.putString("locationLatLon", activity.address);// 起始点经纬度
				 bundle.putString("stationLatLon", activity.latlng);
				 bundle.putString("CityName", activity.cityName);
				 bundle.putString("poiOther", activity.other);
				 intent.putExtras(bundle);
			
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//跳转动画
			}
			break;
		case R.id.index_map_index_linear_histroymsg:
			intent.setClass(activity, BusRouteActivity.class);
			bundle.putString("endTitle", activity.title);// 起始点标题
			bundle.putString("start", activity.address);// 起始点经纬度
			bundle.putString("end", activity.latlng);// 终点经纬度
			// This branch sends activity.city, while the other branches send activity.cityName.
			bundle.putString("CityName", activity.city);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.backIcon:
			bundle.putString("title", activity.title);
			bundle.putString("Type", activity.type);
			bundle.putString("strCurLatlng", activity.address);// 起始点经纬度
			bundle.putString("CityName", activity.cityName);
			intent.putExtras(bundle);
			// Result code 2 hands the title, type, start location and city back to whichever
			// activity started this one for a result.
			activity.setResult(2, intent);
			activity.finish();
			break;
		}
	}

}
