// Stand-in for a walking leg of an AMap bus route plan, measured in a straight line; not the real SDK.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.stub.CityData;

import java.util.Collections;
import java.util.List;

public class RouteBusWalkItem {

	private final float distance;
	private final List<WalkStep> steps;

	private RouteBusWalkItem(LatLonPoint from, LatLonPoint to, float distance) {
		this.distance = distance;
		this.steps = Collections.singletonList(new WalkStep(from, to, distance));
	}

	static RouteBusWalkItem between(LatLonPoint from, LatLonPoint to) {
		float d = Math.round(CityData.distance(from, to));
		return d < 1 ? null : new RouteBusWalkItem(from, to, d);
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return (long) (distance / RouteSearch.WALK_SPEED);
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
