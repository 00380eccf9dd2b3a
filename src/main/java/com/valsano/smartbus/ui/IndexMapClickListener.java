/*
 * Click handler for the map home screen. Each view id either opens another screen with extras read
 * from the activity's fields (location text, city, marker data), hides the Wi-Fi icon, or starts a
 * one-shot location fix again. The fields are read at click time, so they hold whatever the last
 * location or marker update stored. The GPS refresh registers the activity itself as the
 * LocationCallback on authManager, so the fix comes back to the activity.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityList;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;

class IndexMapClickListener implements android.view.View.OnClickListener {

	final IndexMapActivity activity;

	IndexMapClickListener(IndexMapActivity indexmapActivity) {
		this.activity = indexmapActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.indexmap_searchview_edit:
			intent.setClass(activity, BusSearchActivity.class);
			bundle.putString("title", "");
			bundle.putString("strCurLatlng", activity.locationText);
			bundle.putString("CityName", activity.currentCity);
			bundle.putString("Type", "Index");
			bundle.putString("sort", "");

			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.indexinfo_detail_icon:
			intent.setClass(activity, IndexBusRouteActivity.class);
			activity.startActivity(intent);

			break;
		case R.id.indexmap_wifiIcon:
			if (activity.wifiState.equals("zhgjWifi")) {
				activity.showWifiDialog();

			} else {
				activity.showWifiDialog();
			}

			break;
		case R.id.index_map_index_btn_wifi_title:
			activity.wifiIcon.setVisibility(View.GONE);// 隐藏
			break;
		case R.id.indxmap_info_layout:
			intent.setClass(activity, BusRouteActivity.class);
			// The title text becomes endTitle and the position text becomes end, while start is
			// the raw locationText.
			String e_str=activity.titleText.getText().toString();
			String s_str=activity.positionText.getText().toString();
			Logger.error(e_str);
			Logger.error(activity.locationText);
			Logger.error(s_str);
			bundle.putString("endTitle",e_str);
			bundle.putString("start",activity.locationText);
			bundle.putString("end",s_str);
			bundle.putString("CityName", activity.currentCity);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.indexmap_empty_refrshbutton:
			activity.firstLocate = true;
			// The refresh goes ahead only when the GPS provider is enabled. Otherwise the empty
			// view stays visible and a toast asks for GPS.
			if (((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {// 判断gps模块是否开启
				activity.emptyView.setVisibility(View.GONE);
				activity.authManager.setListener((LocationCallback) activity);
				activity.authManager.startLocation();// 定位一次

			} else {
				ToastUtils.showToast(activity.getApplication(), R.string.not_open_gps);
			}
			break;
		case R.id.indexmap_city_text:
			intent.setClass(activity, CityList.class);
			// Request code 1, so the chosen city returns through the activity's onActivityResult
			// with that code.
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.info_route_layout:
			intent.setClass(activity, BusStationLineActivity.class);// 周边站线信息
			
			bundle.putString("locationLatLon", activity.locationText);// 起始点经纬度
			bundle.putString("poiTitle", activity.markerTitle);// 起始点标题
			bundle.putString("poiTip", activity.routeSummary);// 起始点详细
			bundle.putString("poiInfo", activity.routeStops);// 起始点信息
			bundle.putString("stationLatLon", activity.markerPosition);
			bundle.putString("CityName", activity.currentCity);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// The transition is set on the parent activity, so this screen must be hosted inside
			// another activity, because getParent() returns null otherwise.
			activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//跳转动画
			break;
		}
	}

}
