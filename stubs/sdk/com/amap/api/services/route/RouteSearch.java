// Stand-in for the AMap bus route search: plans direct and one-transfer trips over stubs/amap/city.json lines; not the real SDK.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouteSearch {

	public static final int BusDefault = 0;

	static final float WALK_SPEED = 1.2f;
	static final float BUS_SPEED = 6f;
	static final int STOP_SECONDS = 30;
	static final int WAIT_SECONDS = 180;
	private static final float NEAR = 1000;
	private static final float TRANSFER = 300;
	private static final int MAX_PATHS = 5;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {
		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}

		public LatLonPoint getFrom() {
			return from;
		}

		public LatLonPoint getTo() {
			return to;
		}
	}

	public static class BusRouteQuery {
		private final FromAndTo fromAndTo;
		/**
		 * This is stored but never read in this stub, so plans are always ranked by duration
		 * whatever mode is passed, unlike the SDK, which uses the mode to choose its plan
		 * preference.
		 */
		private final int mode;
		private final String city;
		/**
		 * This is never read here either, so night lines get no special handling, unlike the SDK,
		 * where this flag decides whether night buses are included.
		 */
		private final int nightFlag;

		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
			this.city = city;
			this.nightFlag = nightFlag;
		}

		public FromAndTo getFromAndTo() {
			return fromAndTo;
		}

		public String getCity() {
			return city;
		}
	}

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The plan is computed synchronously before this method returns, unlike the SDK's network
	 * search, and the callback always carries rCode 0.
	 */
	public void calculateBusRouteAsyn(BusRouteQuery query) {
		LatLonPoint from = query.getFromAndTo().getFrom();
		LatLonPoint to = query.getFromAndTo().getTo();
		CityData data = CityData.get();
		List<BusPath> paths = data.inCity(query.getCity()) ? plan(data.graph().lines, from, to) : new ArrayList<BusPath>();
		final BusRouteResult result = new BusRouteResult(from, to, paths);
		final OnRouteSearchListener l = listener;
		if (l != null) {
			CityData.post(new Runnable() {
				public void run() {
					l.onBusRouteSearched(result, 0);
				}
			});
		}
	}

	private static List<BusPath> plan(List<BusLineItem> lines, LatLonPoint from, LatLonPoint to) {
		Map<String, BusPath> best = new LinkedHashMap<String, BusPath>();
		float direct = CityData.distance(from, to);
		for (BusLineItem a : lines) {
			List<BusStationItem> sa = a.getBusStations();
			for (int i = 0; i < sa.size(); i++) {
				if (CityData.distance(from, sa.get(i).getLatLonPoint()) > NEAR) {
					continue;
				}
				for (int k = i + 1; k < sa.size(); k++) {
					if (CityData.distance(sa.get(k).getLatLonPoint(), to) <= NEAR) {
						keep(best, direct, from, to, new Ride(a, i, k));
					}
					for (BusLineItem b : lines) {
						if (CityData.shortName(b.getBusLineName()).equals(CityData.shortName(a.getBusLineName()))) {
							continue;
						}
						List<BusStationItem> sb = b.getBusStations();
						for (int m = 0; m < sb.size(); m++) {
							if (CityData.distance(sa.get(k).getLatLonPoint(), sb.get(m).getLatLonPoint()) > TRANSFER) {
								continue;
							}
							for (int j = m + 1; j < sb.size(); j++) {
								if (CityData.distance(sb.get(j).getLatLonPoint(), to) <= NEAR) {
									keep(best, direct, from, to, new Ride(a, i, k), new Ride(b, m, j));
								}
							}
						}
					}
				}
			}
		}
		List<BusPath> paths = new ArrayList<BusPath>(best.values());
		Collections.sort(paths, new Comparator<BusPath>() {
			public int compare(BusPath x, BusPath y) {
				return x.getDuration() < y.getDuration() ? -1 : x.getDuration() > y.getDuration() ? 1 : 0;
			}
		});
		List<BusPath> kept = new ArrayList<BusPath>();
		for (BusPath p : paths) {
			if (kept.size() < MAX_PATHS && p.getDuration() < direct / WALK_SPEED && p.getDuration() <= 2 * paths.get(0).getDuration()) {
				kept.add(p);
			}
		}
		return kept;
	}

	private static void keep(Map<String, BusPath> best, float direct, LatLonPoint from, LatLonPoint to, Ride... rides) {
		List<BusStep> steps = new ArrayList<BusStep>();
		LatLonPoint here = from;
		String key = "";
		for (Ride r : rides) {
			RouteBusLineItem bus = new RouteBusLineItem(r.line, r.from, r.to);
			steps.add(new BusStep(RouteBusWalkItem.between(here, bus.getDepartureBusStation().getLatLonPoint()), bus));
			here = bus.getArrivalBusStation().getLatLonPoint();
			key += bus.getBusLineId() + ";";
		}
		RouteBusWalkItem last = RouteBusWalkItem.between(here, to);
		if (last != null) {
			steps.add(new BusStep(last, null));
		}
		BusPath path = new BusPath(steps);
		BusPath old = best.get(key);
		if (path.getWalkDistance() < direct && (old == null || path.getDuration() < old.getDuration())) {
			best.put(key, path);
		}
	}

	private static class Ride {
		final BusLineItem line;
		final int from;
		final int to;

		Ride(BusLineItem line, int from, int to) {
			this.line = line;
			this.from = from;
			this.to = to;
		}
	}
}
