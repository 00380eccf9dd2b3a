// Stand-in for the AMap bus line (one direction): built from stubs/amap/city.json data; not the real SDK.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusLineItem implements Serializable {

	static class Time extends Date {
		Time(Date date) {
			super(date.getTime());
		}

		/**
		 * java.util.Date prints a zone name here; this pattern prints a numeric offset such as
		 * +0800 instead.
		 */
		@Override
		public String toString() {
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(this);
		}
	}

	private String busLineId;
	private String busLineName;
	private String cityCode;
	private Date firstBusTime;
	private Date lastBusTime;
	private float totalPrice;
	private List<BusStationItem> busStations;
	private List<LatLonPoint> directionsCoordinates;

	public BusLineItem() {
	}

	public BusLineItem(String busLineId, String busLineName, String cityCode, String first, String last, float totalPrice,
			List<BusStationItem> busStations) {
		this.busLineId = busLineId;
		this.busLineName = busLineName;
		this.cityCode = cityCode;
		this.firstBusTime = time(first);
		this.lastBusTime = time(last);
		this.totalPrice = totalPrice;
		this.busStations = busStations;
		this.directionsCoordinates = new ArrayList<LatLonPoint>();
		for (BusStationItem s : busStations) {
			directionsCoordinates.add(s.getLatLonPoint());
		}
	}

	private static Date time(String hhmm) {
		try {
			return new Time(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(hhmm));
		} catch (ParseException e) {
			throw new IllegalArgumentException(hhmm, e);
		}
	}

	public String getBusLineId() {
		return busLineId;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public String getOriginatingStation() {
		return busStations == null || busStations.isEmpty() ? null : busStations.get(0).getBusStationName();
	}

	public String getTerminalStation() {
		return busStations == null || busStations.isEmpty() ? null : busStations.get(busStations.size() - 1).getBusStationName();
	}

	public String getCityCode() {
		return cityCode;
	}

	public Date getFirstBusTime() {
		return firstBusTime;
	}

	public Date getLastBusTime() {
		return lastBusTime;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public List<BusStationItem> getBusStations() {
		return busStations;
	}

	public List<LatLonPoint> getDirectionsCoordinates() {
		return directionsCoordinates;
	}

	@Override
	public String toString() {
		return busLineName + " " + firstBusTime + " " + lastBusTime;
	}
}
