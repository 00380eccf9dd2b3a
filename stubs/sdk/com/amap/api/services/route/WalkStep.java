// Stand-in for one straight walking segment of an AMap route; not the real SDK.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class WalkStep {

	private final List<LatLonPoint> polyline;
	private final float distance;

	WalkStep(LatLonPoint from, LatLonPoint to, float distance) {
		this.polyline = Arrays.asList(from, to);
		this.distance = distance;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	public float getDistance() {
		return distance;
	}

	public String getInstruction() {
		return "步行" + (int) distance + "米";
	}
}
