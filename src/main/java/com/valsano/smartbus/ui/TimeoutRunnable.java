/*
 * Runs the live bus query for the activity's city, line and station, then reposts itself after 10
 * s, so each run queues the next.
 */
package com.valsano.smartbus.ui;

// 每 10 秒重新查询一次实时公交（不弹进度框）
class TimeoutRunnable implements Runnable {

	final BusLineStationNewActivity activity;

	TimeoutRunnable(BusLineStationNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startBusQuery(1, activity.cityName, activity.lineId, activity.stationName);
		activity.handler.postDelayed(this, 10000);
	}
}
