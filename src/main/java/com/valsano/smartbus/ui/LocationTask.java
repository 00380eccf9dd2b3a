/*
 * Wraps AMapLocationClient to take one high-accuracy fix and report it through
 * OnLocationGetListener. Callers get an instance from getInstance, set a listener before
 * startSingleLocate, and call onDestroy when done to release the client. On a good fix, latitude,
 * longitude, province and city are also stored in the "position" preferences. On error code 33 or
 * any other failure, the listener still receives a PositionEntity, but its city field holds a
 * status text instead of a place.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;

public class LocationTask  implements AMapLocationListener,
		OnLocationGetListener {
	/**
	 * Holds the most recently built instance; getInstance replaces it on every call.
	 */
	private static LocationTask mLocationTask;
	private AMapLocationClient locationClient = null;	
	private AMapLocationClientOption locationOption = null;
	private OnLocationGetListener mOnLocationGetlisGetListener;
	private Context mContext;
	private LocationTask(Context context){
		// The client is bound to the application context, while mContext (the context passed in)
		// is kept for the preference writes.
		locationClient = new AMapLocationClient(context.getApplicationContext());
		mContext = context;
	}
	public void setOnLocationGetListener(
			OnLocationGetListener onGetLocationListener) {
		this.mOnLocationGetlisGetListener = onGetLocationListener;
	}

	/**
	 * Each call builds a new task and client, so every instance obtained needs its own onDestroy.
	 */
	public static LocationTask getInstance(Context context) {
		mLocationTask = new LocationTask(context);		
		return mLocationTask;
	}

	/**
	 * 单次定位
	 */
	public void startSingleLocate() {
		locationOption = new AMapLocationClientOption();
		if (null != locationOption) {
			// With once-location set, the client stops after delivering a single result to
			// onLocationChanged.
			locationOption.setOnceLocation(true);
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);			
			//给定位客户端对象设置定位参数
			locationClient.setLocationListener(this);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();				
		}
	}

	public void startLocate() {
	}

	public void stopLocate() {

	}

	public void onDestroy() {
		if (null != locationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.onDestroy();
			// After this, startSingleLocate must not be called on the same instance, because the
			// client reference is null.
			locationClient = null;
			locationOption = null;
		}
	}	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		PositionEntity mPositionEntity = new PositionEntity();
		// A listener must be set before locating, since every branch calls it; only error code 0
		// carries real coordinates.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			mPositionEntity.latitue = amapLocation.getLatitude();
			mPositionEntity.longitude = amapLocation.getLongitude();
			mPositionEntity.city = amapLocation.getCity();
			mPositionEntity.province = amapLocation.getProvince();
			PrefsUtils.putPref(mContext, "position","latitue", String.valueOf(amapLocation.getLatitude()));
			PrefsUtils.putPref(mContext, "position","longitude", String.valueOf(amapLocation.getLongitude()));
			// A null province or city is stored as an empty string, so the preference never holds
			// null.
			PrefsUtils.putPref(mContext, "position","Province", amapLocation.getProvince() == null ?"" : amapLocation.getProvince());
			PrefsUtils.putPref(mContext, "position","City", amapLocation.getCity() == null ? "": amapLocation.getCity());
			if (!TextUtils.isEmpty(amapLocation.getAddress())) {
				mPositionEntity.address = amapLocation.getAddress();
			}
			Logger.error(amapLocation.getLongitude()+"|||"+amapLocation.getLongitude()+mPositionEntity.address);
			mOnLocationGetlisGetListener.onLocationGet(mPositionEntity);
		} else if(amapLocation != null && amapLocation.getErrorCode() == 33){
			Logger.error("\u6ca1\u6709\u83b7\u53d6\u5230\u5b9a\u4f4d\u6743\u9650\uff0c\u5bfc\u81f4\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u6388\u4e88\u5b9a\u4f4d\u6743\u9650");
			mPositionEntity.city = "\u6388\u4e88\u5b9a\u4f4d\u6743\u9650";
			mOnLocationGetlisGetListener.onLocationGet(mPositionEntity);
		}else{
			Logger.error("\u7f51\u7edc\u5f02\u5e38");
			mPositionEntity.city = "\u7f51\u7edc\u5f02\u5e38";
			mOnLocationGetlisGetListener.onLocationGet(mPositionEntity);
		}		
	}

	@Override
	public void onRegecodeGet(PositionEntity positionEntity) {

	}

	@Override
	public void onLocationGet(PositionEntity positionEntity) {

	}

}
