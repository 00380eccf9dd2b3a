/*
 * Replays a saved route when a history row is tapped. It reads the stored names, coordinates and
 * city for that row and, when the network is connected, opens BusRouteActivity with them. With no
 * network it only shows a toast.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class IndexBusRouteHistoryClickListener implements AdapterView.OnItemClickListener {

	final IndexBusRouteActivity activity;

	IndexBusRouteHistoryClickListener(IndexBusRouteActivity indexBusRouteActivity) {
		super();
		activity = indexBusRouteActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		// arg2 is the tapped row's position and indexes routeHistory directly.
		String startTitle = activity.routeHistory.get(arg2).getStartName();
		String start = activity.routeHistory.get(arg2).getStartLatLng();
		String endTitle = activity.routeHistory.get(arg2).getEndName();
		String end = activity.routeHistory.get(arg2).getEndLatLng();
		String CityName = activity.routeHistory.get(arg2).getRouteCity();
		if (activity.appContext.isNetworkConnected()) {
			// The activity's own intent is retargeted instead of a new one being made, so any
			// extras already on it are kept alongside the new bundle.
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			intent.setClass(activity, BusRouteActivity.class);
			bundle.putString("startTitle", startTitle);
			bundle.putString("endTitle", endTitle);
			// A saved "我的位置" entry is replaced by the current location (empty before the first
			// fix) instead of the stored coordinates, at either end.
			String myPos = activity.currentLocation == null ? "" : activity.currentLocation.toString();
			if(startTitle.equals("我的位置")){//起点
				bundle.putString("start", myPos);
			}else{
				bundle.putString("start", start);
			}
			if(endTitle.equals("我的位置")){//终点
				bundle.putString("end", myPos);
			}else{
				bundle.putString("end", end);
			}
			// The city comes from the stored entry, not the screen's current city, so a route
			// saved in another city is searched there.
			bundle.putString("CityName", CityName);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else {
			ToastUtils.showToast(activity.getApplication(), R.string.Networknot);
		}
	}

}
