// Stand-in for the AMap reverse geocoder: address from the nearest place in stubs/amap/city.json, on the main thread; not the real SDK.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";
	public static final String GPS = "gps";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		default void onGeocodeSearched(GeocodeResult result, int rCode) {
		}
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the SDK, which geocodes over the network away from the calling thread, this stub
	 * computes the address synchronously here and then posts the callback with rCode 0.
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
		final OnGeocodeSearchListener l = listener;
		if (l != null) {
			CityData.post(new Runnable() {
				public void run() {
					l.onRegeocodeSearched(result, 0);
				}
			});
		}
	}

	public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
		LatLonPoint p = query.getPoint();
		if (GPS.equals(query.getLatLonType())) {
			GeoPoint g = CoordinateConvert.fromGpsToAMap(p.getLatitude(), p.getLongitude());
			p = new LatLonPoint(g.getLatitudeE6() * 1E-6, g.getLongitudeE6() * 1E-6);
		}
		final LatLonPoint center = p;
		CityData data = CityData.get();
		List<PoiItem> pois = new ArrayList<PoiItem>();
		for (PoiItem item : data.poiItems()) {
			if (CityData.distance(center, item.getLatLonPoint()) <= query.getRadius()) {
				pois.add(item);
			}
		}
		Collections.sort(pois, new Comparator<PoiItem>() {
			public int compare(PoiItem a, PoiItem b) {
				return Float.compare(CityData.distance(center, a.getLatLonPoint()), CityData.distance(center, b.getLatLonPoint()));
			}
		});
		String district = data.nearest(center.getLatitude(), center.getLongitude())[1];
		return new RegeocodeAddress(data.address(center.getLatitude(), center.getLongitude()), data.city.province, data.city.name,
				data.city.code, district, pois);
	}
}
