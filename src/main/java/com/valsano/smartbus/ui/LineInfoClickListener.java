/*
 * Handles the buttons on the line detail page. Back closes the page. Either swap control flips
 * useCurrentLine and searches again. "More" opens BusLineStationSetActivity with the current line,
 * station, city, warning station and station list.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

import java.io.Serializable;

// 线路详情页（BusLineInfoNewActivity）按钮：返回、换向、下车提醒
class LineInfoClickListener implements View.OnClickListener {

	final BusLineInfoNewActivity activity;

	LineInfoClickListener(BusLineInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_arrow_layout:
			activity.finish();
			break;
		case R.id.swap_button:
		case R.id.swap_icon:
			// Toggled before searchBusLine runs, so the new search uses the flipped direction.
			activity.useCurrentLine = !activity.useCurrentLine;
			activity.searchBusLine();
			break;
		case R.id.more:
			Intent intent = new Intent(activity, BusLineStationSetActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("lineId", activity.currentLineId);
			bundle.putString("stationName", activity.stationName);
			bundle.putString("CityName", activity.cityName);
			bundle.putString("LineStationWarn", activity.warnStationName);
			bundle.putString("BusLineName", activity.currentLine.getBusLineName());
			bundle.putString("TerminalStation", activity.currentLine.getTerminalStation());
			// The cast requires the lineStations object to be Serializable. Otherwise a
			// ClassCastException is thrown here.
			bundle.putSerializable("busStationItemCome", (Serializable) activity.lineStations);
			intent.putExtras(bundle);
			// Request code 2 identifies the result that comes back from the station settings page.
			activity.startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}
}
