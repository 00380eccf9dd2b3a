// Stand-in for the AMap bus station: built from stubs/amap/city.json data; not the real SDK.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusStationItem implements Serializable {

	private final String busStationId;
	private final String busStationName;
	private final LatLonPoint latLonPoint;
	private final String cityCode;
	private final List<BusLineItem> busLineItems = new ArrayList<BusLineItem>();

	public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint, String cityCode) {
		this.busStationId = busStationId;
		this.busStationName = busStationName;
		this.latLonPoint = latLonPoint;
		this.cityCode = cityCode;
	}

	public String getBusStationId() {
		return busStationId;
	}

	public String getBusStationName() {
		return busStationName;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getCityCode() {
		return cityCode;
	}

	public List<BusLineItem> getBusLineItems() {
		return busLineItems;
	}

	@Override
	public String toString() {
		return busStationName + " " + latLonPoint;
	}
}
