/*
 * Turns one AMap BusPath into a list of encoded step strings and opens
 * SearchByNavigationDetailActivity with it. The extras also carry the start and end names, city
 * and title, plus the duration, total distance and walking distance formatted by MapHelper. Each
 * BusStep adds a walk entry, a bus entry, both or neither, in step order, so the list follows the
 * order the rider travels.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusWalkItem;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.MapHelper;

import java.util.ArrayList;

class BusPathClickListener implements View.OnClickListener {

	final SearchByNavigationActivity activity;

	private final BusPath busPath;

	private final String title;

	BusPathClickListener(SearchByNavigationActivity context, BusPath busPath,String title) {
		this.activity = context;
		this.busPath = busPath;
		this.title = title;
	}

	@Override
	public void onClick(View v) {

		// Each entry is ampersand-separated with a leading type tag: "1&" for a walk leg with its
		// distance, "2&" for a bus leg with line name, boarding station, stop count and alighting
		// station.
		ArrayList<String> routeDetail = new ArrayList<String>();
		
		for (int i = 0; i < busPath.getSteps().size(); i++) {
			BusStep busStep = busPath.getSteps().get(i);
			RouteBusWalkItem walk = busStep.getWalk();
			// When a step has both a walk and a bus line, the walk entry is added first.
			if (walk != null) {// 步行路段
				walk.getSteps();
				routeDetail.add("1&步行" + walk.getDistance() + "米");
			}
			if (busStep.getBusLine() != null) {
				System.out.println(busStep.getBusLine()
						.getBusLineName()
						+ " "
						+ busStep.getBusLine()
								.getDepartureBusStation()
								.getBusStationName()
						+ " "
						+ busStep.getBusLine()
								.getArrivalBusStation()
								.getBusStationName());
				// The stop count is passed stations plus one. For example, 4 passed stations
				// between A and B gives "2&Line&A&5&B".
				routeDetail.add("2&"
						+ busStep.getBusLine()
								.getBusLineName()
						+ "&"
						+ busStep.getBusLine()
								.getDepartureBusStation()
								.getBusStationName()
						+ "&"
						+ (busStep.getBusLine()
								.getPassStationNum() + 1)
						+ "&"
						+ busStep.getBusLine()
								.getArrivalBusStation()
								.getBusStationName());
			}
			
		}

		// startName, endName and cityName are read from the activity at click time, not when the
		// listener was built.
		Intent intent = new Intent(activity, SearchByNavigationDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("routedetail", routeDetail);
		bundle.putString("start", activity.startName);
		bundle.putString("end", activity.endName);
		bundle.putString("title", title);
		bundle.putString("cityName", activity.cityName);
		bundle.putString("duration",MapHelper.formatDuration(busPath.getDuration()));
		bundle.putString("distance",MapHelper.formatDistance(busPath.getDistance()));
		bundle.putString("walkdistance","步行"+MapHelper.formatDistance(busPath.getWalkDistance()));
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
