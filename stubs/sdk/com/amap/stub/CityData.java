// Stand-in data for the AMap SDK stand-ins: one city read from stubs/amap/city.json (property amap.data); not the real SDK.
package com.amap.stub;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CityData {

	public static class City { public String name, code, adcode, province; }
	public static class Point { public double lat, lng; }
	public static class Station { public String id, name, district; public double lat, lng; }
	public static class Line { public String id, name, first, last, firstBack, lastBack; public float price; public List<String> stations; }
	public static class Poi { public String id, name, type, district, address; public double lat, lng; }
	public static class OfflineCity { public String name, code; public long size; }
	public static class OfflineProvince { public String name; public List<OfflineCity> cities; }

	public static class Graph {
		public final Map<String, BusStationItem> stations = new LinkedHashMap<String, BusStationItem>();
		public final List<BusLineItem> lines = new ArrayList<BusLineItem>();
	}

	public City city;
	public Point location;
	public List<Station> stations;
	public List<Line> lines;
	public List<Poi> pois;
	public List<OfflineProvince> offline;

	private static CityData data;

	public static synchronized CityData get() {
		if (data == null) {
			String path = System.getProperty("amap.data", "stubs/amap/city.json");
			try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
				data = new Gson().fromJson(reader, CityData.class);
			} catch (IOException e) {
				throw new IllegalStateException("AMap stand-in data not readable: " + path, e);
			}
		}
		return data;
	}

	public static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static float distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return (float) (2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a))));
	}

	public static float distance(LatLonPoint a, LatLonPoint b) {
		return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
	}

	public boolean inCity(String q) {
		if (q == null || q.trim().isEmpty()) {
			return true;
		}
		q = q.trim();
		return city.name.startsWith(q) || q.equals(city.code) || q.equals(city.adcode);
	}

	public static String shortName(String lineName) {
		int i = lineName.indexOf('(');
		return i < 0 ? lineName : lineName.substring(0, i);
	}

	public Graph graph() {
		Graph g = new Graph();
		for (Station s : stations) {
			g.stations.put(s.id, new BusStationItem(s.id, s.name, new LatLonPoint(s.lat, s.lng), city.code));
		}
		for (Line l : lines) {
			for (int dir = 0; dir < 2; dir++) {
				List<BusStationItem> stops = new ArrayList<BusStationItem>();
				for (String id : l.stations) {
					stops.add(dir == 0 ? stops.size() : 0, g.stations.get(id));
				}
				String name = l.name + "(" + stops.get(0).getBusStationName() + "--" + stops.get(stops.size() - 1).getBusStationName() + ")";
				BusLineItem item = new BusLineItem(l.id + (dir == 0 ? "01" : "02"), name, city.code,
						dir == 0 ? l.first : l.firstBack, dir == 0 ? l.last : l.lastBack, l.price, stops);
				g.lines.add(item);
				for (BusStationItem s : stops) {
					s.getBusLineItems().add(item);
				}
			}
		}
		return g;
	}

	public List<PoiItem> poiItems() {
		List<PoiItem> items = new ArrayList<PoiItem>();
		for (Poi p : pois) {
			items.add(new PoiItem(p.id, new LatLonPoint(p.lat, p.lng), p.name, p.address, p.type, city.code));
		}
		for (BusStationItem s : graph().stations.values()) {
			List<String> names = new ArrayList<String>();
			for (BusLineItem l : s.getBusLineItems()) {
				String n = shortName(l.getBusLineName());
				if (!names.contains(n)) {
					names.add(n);
				}
			}
			items.add(new PoiItem(s.getBusStationId(), s.getLatLonPoint(), s.getBusStationName() + "(公交站)",
					join(names, ";"), "公交车站", city.code));
		}
		return items;
	}

	public String[] nearest(double lat, double lng) {
		String[] best = {city.name, ""};
		float min = Float.MAX_VALUE;
		for (Poi p : pois) {
			float d = distance(lat, lng, p.lat, p.lng);
			if (d < min) { min = d; best = new String[] {p.name, p.district}; }
		}
		for (Station s : stations) {
			float d = distance(lat, lng, s.lat, s.lng);
			if (d < min) { min = d; best = new String[] {s.name, s.district}; }
		}
		return best;
	}

	public String address(double lat, double lng) {
		String[] n = nearest(lat, lng);
		return city.province + city.name + n[1] + n[0];
	}

	public static String join(List<String> parts, String sep) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (sb.length() > 0) sb.append(sep);
			sb.append(p);
		}
		return sb.toString();
	}
}
