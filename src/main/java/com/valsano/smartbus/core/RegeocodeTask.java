/*
 * Turns a latitude and longitude into an address through the AMap GeocodeSearch service. search
 * sends an asynchronous query; the service answers in onRegeocodeSearched, which builds a
 * PositionEntity and hands it to the listener set with setOnLocationGetListener. Forward geocoding
 * results are ignored.
 */
package com.valsano.smartbus.core;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.ui.OnLocationGetListener;

/**
 * 逆地理编码任务：经纬度转地址，结果经 onRegecodeGet 返回
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
	private GeocodeSearch geocodeSearch;
	private OnLocationGetListener onLocationGetListener;

	public RegeocodeTask(Context context) {
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
		this.onLocationGetListener = onLocationGetListener;
	}

	public void search(double latitude, double longitude) {
		// Asks for the address within radius 200 of the point, in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Nothing is reported unless the code is 0, an address came back and a listener is set, so
		// a failure or a missing listener gives no callback at all.
		if (rCode == 0 && result != null && result.getRegeocodeAddress() != null && onLocationGetListener != null) {
			RegeocodeAddress address = result.getRegeocodeAddress();
			PositionEntity entity = new PositionEntity();
			// Coordinates are taken from the query that produced this result, not from the
			// address.
			entity.latitue = result.getRegeocodeQuery().getPoint().getLatitude();
			entity.longitude = result.getRegeocodeQuery().getPoint().getLongitude();
			entity.city = address.getCity();
			entity.province = address.getProvince();
			entity.address = address.getFormatAddress();
			onLocationGetListener.onRegecodeGet(entity);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
