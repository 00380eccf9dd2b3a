package com.valsano.smartbus.ui;

import android.content.Intent;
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
		case R.id.index_map_search_around_btn_back:
			intent.setClass(activity, MainActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.index_map_img_gps:
			if (activity.gpsChecker.isGpsEnabled()) {// 判断gps模块是否开启
				activity.locationHelper.setListener((LocationCallback) activity);
				activity.locationHelper.startLocation();// 定位一次
				activity.mapMoved = false;
			} else {
				ToastUtils.showToast(activity.getApplication(), R.string.not_open_gps);
			}
			break;
		case R.id.index_map_index_linear_around_station:
			if (activity.searchType.equals("3")) {
				intent.setClass(activity, BusStationLineActivity.class);// 周边站线信息

				 bundle.putString("poiTitle", activity.poiTitle);// 起始点标题
				 bundle.putString("poiTip", activity.poiTip);// 起始点详细
				 bundle.putString("poiInfo", activity.poiInfo);// 起始点信息
				 bundle.putString("locationLatLon", activity.locationLatLon);// 起始点经纬度
				 bundle.putString("stationLatLon", activity.stationLatLon);
				 bundle.putString("CityName", activity.cityName);
				 bundle.putString("poiOther", activity.poiOther);
				 intent.putExtras(bundle);
			
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//跳转动画
			}
			break;
		case R.id.index_map_index_linear_histroymsg:
			intent.setClass(activity, BusRouteActivity.class);
			bundle.putString("endTitle", activity.poiTitle);// 起始点标题
			bundle.putString("start", activity.locationLatLon);// 起始点经纬度
			bundle.putString("end", activity.stationLatLon);// 终点经纬度
			bundle.putString("CityName", activity.currentCity);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.index_map_index_linear_buslinesearch:
			bundle.putString("title", activity.poiTitle);
			bundle.putString("Type", activity.searchType);
			bundle.putString("strCurLatlng", activity.locationLatLon);// 起始点经纬度
			bundle.putString("CityName", activity.cityName);
			intent.putExtras(bundle);
			activity.setResult(2, intent);
			activity.finish();
			break;
		}
	}

}
