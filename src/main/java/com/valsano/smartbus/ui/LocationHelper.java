/*
 * Process-wide singleton around the AMap location proxy. startLocation requests location data, and
 * onLocationChanged turns each AMap result into a PositionEntity and passes it to the one
 * registered listener. A good fix also stores latitude, longitude, province and city in the
 * "position" preferences. The listener must be set before a result arrives, because every branch
 * calls it. stopLocation destroys the proxy and sets it to null, and the next startLocation
 * creates a new one.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;

public class LocationHelper implements AMapLocationListener, LocationCallback {

	/**
	 * Built on the first getInstance call and kept afterwards, so only the first Context passed in
	 * is kept and later contexts are ignored.
	 */
	private static LocationHelper instance;
	private LocationCallback listener;
	private LocationManagerProxy locationManager;
	private Context context;

	private LocationHelper(Context context) {
		locationManager = LocationManagerProxy.getInstance(context);
		this.context = context;
	}

	public static LocationHelper getInstance(Context context) {
		if (instance == null)
			instance = new LocationHelper(context);
		return instance;
	}

	/**
	 * 开始获取地理位置
	 */
	public void startLocation() {
		if (locationManager == null)
			locationManager = LocationManagerProxy.getInstance(context);
		// The -1 interval and 10 minimum distance go directly to the AMap proxy; callers use this
		// as a one-shot fix.
		locationManager.requestLocationData("lbs", -1, 10, this);
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	/**
	 * The plain Android Location callbacks do nothing; only the AMapLocation overload below does
	 * any work.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		PositionEntity entity = new PositionEntity();
		// A good fix needs a non-null result, a non-null exception object and error code 0.
		if (amapLocation != null && amapLocation.getAMapException() != null && amapLocation.getAMapException().getErrorCode() == 0) {
			entity.latitue = amapLocation.getLatitude();
			entity.longitude = amapLocation.getLongitude();
			entity.city = amapLocation.getCity();
			entity.province = amapLocation.getProvince();
			PrefsUtils.putPref(context, "position", "latitue", String.valueOf(amapLocation.getLatitude()));
			PrefsUtils.putPref(context, "position", "longitude", String.valueOf(amapLocation.getLongitude()));
			// A null province or city is stored as an empty string.
			PrefsUtils.putPref(context, "position", "Province", amapLocation.getProvince() == null ? "" : amapLocation.getProvince());
			PrefsUtils.putPref(context, "position", "City", amapLocation.getCity() == null ? "" : amapLocation.getCity());
			// entity.address stays unset when AMap returns an empty address.
			if (!TextUtils.isEmpty(amapLocation.getAddress()))
				entity.address = amapLocation.getAddress();
			Logger.error((amapLocation.getLongitude()) + "|||" + amapLocation.getLongitude() + entity.address);

			listener.onPositionSelected(entity);

		} else if (amapLocation != null && amapLocation.getAMapException() != null && amapLocation.getAMapException().getErrorCode() == 33) {// 没有获取到定位权限，Errorcode33
			Logger.error("没有获取到定位权限，导致定位失败，请授予定位权限");
			entity.city = "授予定位权限";
			listener.onPositionSelected(entity);
		} else {// 网络
			Logger.error("网络异常");
			entity.city = "网络异常";
			listener.onPositionSelected(entity);
		}
	}

	/**
	 * The LocationCallback methods do nothing here; the helper only passes results to its
	 * listener.
	 */
	@Override
	public void onPositionSelected(PositionEntity entity) {

	}

	@Override
	public void onPositionDeselected(PositionEntity entity) {

	}

	/**
	 * 停止获取地理位置。
	 */
	public void stopLocation() {
		// A second call returns at this point because the proxy is already null.
		if (locationManager == null)
			return;
		locationManager.removeUpdates(this);
		locationManager.destroy();
		locationManager = null;
	}

}
