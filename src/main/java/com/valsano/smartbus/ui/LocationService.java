/*
 * Wraps an AMap location client that reports one high-accuracy fix through PositionListener. The
 * client is bound to the application context. setPositionListener both stores the listener and
 * starts locating, so it must be called to get any result. destroy releases the client and drops
 * the listener, so later callbacks return early.
 */
package com.valsano.smartbus.ui;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valsano.smartbus.entity.PositionEntity;

/**
 * 单次定位服务：设置监听后定位一次，结果经 onPositionChanged 返回（失败时 city 为 "网络异常" 或 "授予定位权限"）
 */
public class LocationService implements AMapLocationListener {
	private AMapLocationClient locationClient;
	private PositionListener positionListener;

	private LocationService(Context context) {
		locationClient = new AMapLocationClient(context.getApplicationContext());
		locationClient.setLocationListener(this);
	}

	/**
	 * Not a singleton: each call creates a separate client, and each one needs its own destroy.
	 */
	public static LocationService getInstance(Context context) {
		return new LocationService(context);
	}

	public void setPositionListener(PositionListener positionListener) {
		this.positionListener = positionListener;
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setOnceLocation(true);
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClient.setLocationOption(option);
		locationClient.startLocation();
	}

	public void destroy() {
		locationClient.onDestroy();
		positionListener = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (positionListener == null) {
			return;
		}
		PositionEntity entity = new PositionEntity();
		// Error code 0 fills coordinates, city, province and address. Code 33 and every other
		// failure, including a null location, set only city, to a message text.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			entity.latitue = amapLocation.getLatitude();
			entity.longitude = amapLocation.getLongitude();
			entity.city = amapLocation.getCity();
			entity.province = amapLocation.getProvince();
			entity.address = amapLocation.getAddress();
		} else if (amapLocation != null && amapLocation.getErrorCode() == 33) {
			entity.city = "授予定位权限";
		} else {
			entity.city = "网络异常";
		}
		positionListener.onPositionChanged(entity);
	}
}
