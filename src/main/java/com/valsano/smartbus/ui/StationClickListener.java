/*
 * Button handler for the station map screen. It can recentre on the station, jump to the first,
 * second or third nearest bus, or rerun the bus query. Bus positions come from the activity's
 * nearestBuses, busStations and lbsLineModel, which RefreshHandler fills from each query result.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.RealTimeBus.Results.LBSLineModel.LineStation.InStationNum;

import java.util.List;

// 站点地图页（BusLineStationNewActivity）按钮：回到站点、定位到最近第 N 辆车、刷新
class StationClickListener implements View.OnClickListener {

	final BusLineStationNewActivity activity;

	StationClickListener(BusLineStationNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.station_info:
			// stationPoi is "lat,lng", and the first part is used as the latitude.
			String[] poi = activity.stationPoi.split(",");
			moveTo(new LatLng(Double.parseDouble(poi[0]), Double.parseDouble(poi[1])));
			break;
		case R.id.first_bus:
			showBus(0);
			break;
		case R.id.second_bus:
			showBus(1);
			break;
		case R.id.third_bus:
			showBus(2);
			break;
		case R.id.refresh:
			activity.startBusQuery(0, activity.cityName, activity.lineId, activity.stationName);
			break;
		default:
			break;
		}
	}

	/**
	 * Finds the index of the current station by name and subtracts the stop count of the n-th
	 * nearest bus to get the stop where that bus is. It then centres on the first bus listed at
	 * that stop. Example: station index 7 and num "3" give stop 4. Missing data, no matching name,
	 * or an index outside the stop list leaves the camera where it is.
	 */
	private void showBus(int n) {
		if (activity.nearestBuses == null || activity.nearestBuses.size() <= n || activity.busStations == null) {
			return;
		}
		int station = -1;
		// The loop does not break, so with duplicate station names the last match wins.
		for (int i = 0; i < activity.busStations.size(); i++) {
			if (activity.stationName.equals(activity.busStations.get(i).getBusStationName())) {
				station = i;
			}
		}
		int at = station - Integer.parseInt(activity.nearestBuses.get(n).getNum());
		if (station < 0 || at < 0 || at >= activity.lbsLineModel.getListlinestop().size()) {
			return;
		}
		List<InStationNum> buses = activity.lbsLineModel.getListlinestop().get(at).listbus;
		// If no bus is listed at that stop, the camera does not move.
		if (buses.size() > 0) {
			moveTo(new LatLng(Double.parseDouble(buses.get(0).getLatitude()), Double.parseDouble(buses.get(0).getLongitude())));
		}
	}

	private void moveTo(LatLng latLng) {
		// The station and every bus use the same zoom level, 15.
		activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
	}
}
