// Stand-in for one AMap bus route plan; totals computed from its steps; not the real SDK.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {

	private final List<BusStep> steps;
	private float distance;
	private float walkDistance;
	private long duration;

	BusPath(List<BusStep> steps) {
		this.steps = steps;
		for (BusStep s : steps) {
			if (s.getWalk() != null) {
				walkDistance += s.getWalk().getDistance();
				duration += s.getWalk().getDuration();
			}
			if (s.getBusLine() != null) {
				distance += s.getBusLine().getDistance();
				duration += RouteSearch.WAIT_SECONDS + s.getBusLine().getDuration();
			}
		}
		distance += walkDistance;
	}

	public List<BusStep> getSteps() {
		return steps;
	}

	public long getDuration() {
		return duration;
	}

	public float getDistance() {
		return distance;
	}

	public float getWalkDistance() {
		return walkDistance;
	}
}
