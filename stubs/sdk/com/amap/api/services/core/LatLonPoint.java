// Stand-in for the AMap search SDK point; not the real SDK.
package com.amap.api.services.core;

import java.io.Serializable;

public class LatLonPoint implements Serializable {

	private double latitude;
	private double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
