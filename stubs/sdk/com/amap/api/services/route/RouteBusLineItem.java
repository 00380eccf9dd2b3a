// Stand-in for the ridden part of an AMap bus line in a route plan; not the real SDK.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem {

	private final BusLineItem line;
	private final List<BusStationItem> stops;
	private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
	private float distance;

	RouteBusLineItem(BusLineItem line, int from, int to) {
		this.line = line;
		this.stops = new ArrayList<BusStationItem>(line.getBusStations().subList(from, to + 1));
		for (int i = 0; i < stops.size(); i++) {
			polyline.add(stops.get(i).getLatLonPoint());
			if (i > 0) {
				distance += CityData.distance(stops.get(i - 1).getLatLonPoint(), stops.get(i).getLatLonPoint());
			}
		}
	}

	public String getBusLineName() {
		return line.getBusLineName();
	}

	public String getBusLineId() {
		return line.getBusLineId();
	}

	public BusStationItem getDepartureBusStation() {
		return stops.get(0);
	}

	public BusStationItem getArrivalBusStation() {
		return stops.get(stops.size() - 1);
	}

	public int getPassStationNum() {
		return stops.size() - 2;
	}

	public List<BusStationItem> getPassStations() {
		return new ArrayList<BusStationItem>(stops.subList(1, stops.size() - 1));
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return (long) (distance / RouteSearch.BUS_SPEED) + RouteSearch.STOP_SECONDS * (stops.size() - 1);
	}
}
