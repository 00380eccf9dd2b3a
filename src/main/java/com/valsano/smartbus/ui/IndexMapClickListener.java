package com.valsano.smartbus.ui;

import android.content.Intent;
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
		case R.id.index_map_index_linear_buslinesearch:
			intent.setClass(activity, BusSearchActivity.class);
			bundle.putString("title", "");
			bundle.putString("strCurLatlng", activity.locationLatLon);
			bundle.putString("CityName", activity.cityName);
			bundle.putString("Type", "Index");
			bundle.putString("sort", "");

			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.index_map_index_linear_busroutesearch:
			intent.setClass(activity, IndexBusRouteActivity.class);
			activity.startActivity(intent);

			break;
		case R.id.index_map_index_img_wifi:
			if (activity.curWifiName.equals("zhgjWifi")) {
				activity.handleFreeWifi();

			} else {
				activity.handleOtherNetwork();
			}

			break;
		case R.id.index_map_index_btn_wifi_title:
			activity.wifiTipLayout.setVisibility(View.GONE);// 隐藏
			break;
		case R.id.index_map_index_linear_histroymsg:
			intent.setClass(activity, BusRouteActivity.class);
			String e_str=activity.endTitleText.getText().toString();
			String s_str=activity.endLatLonText.getText().toString();
			Logger.error(e_str);
			Logger.error(activity.locationLatLon);
			Logger.error(s_str);
			bundle.putString("endTitle",e_str);
			bundle.putString("start",activity.locationLatLon);
			bundle.putString("end",s_str);
			bundle.putString("CityName", activity.cityName);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.index_map_img_gps:
			activity.mapMoved = false;
			if (activity.gpsChecker.isGpsEnabled()) {// 判断gps模块是否开启
				activity.isLocating = true;
				activity.locationHelper.setListener((LocationCallback) activity);
				activity.locationHelper.startLocation();// 定位一次

			} else {
				ToastUtils.showToast(activity.getApplication(), R.string.not_open_gps);
			}
			break;
		case R.id.index_map_search_btn_citychoose:
			intent.setClass(activity, CityList.class);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.index_map_index_linear_around_station:
			intent.setClass(activity, BusStationLineActivity.class);// 周边站线信息
			
			bundle.putString("locationLatLon", activity.locationLatLon);// 起始点经纬度
			bundle.putString("poiTitle", activity.poiTitle);// 起始点标题
			bundle.putString("poiTip", activity.poiTip);// 起始点详细
			bundle.putString("poiInfo", activity.poiInfo);// 起始点信息
			bundle.putString("stationLatLon", activity.stationLatLon);
			bundle.putString("CityName", activity.cityName);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//跳转动画
			break;
		}
	}

}
