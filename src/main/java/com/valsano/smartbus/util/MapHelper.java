/*
 * Map conversions and text formatting: GPS points are converted into AMap coordinates, AMap's two
 * point types are converted, and distances and durations are rendered with Chinese units.
 * formatDistance hands values of 1000 m and more to formatKilometers. Each instance also holds one
 * reusable progress dialog, shown by showProgress and hidden by dismissProgress.
 */
package com.valsano.smartbus.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * 业务辅助工具类
 * 
 */
public class MapHelper {

	/**
	 * Created on the first showProgress and reused afterwards, so it stays bound to the first
	 * Context passed.
	 */
	private ProgressDialog progressDialog;

	/**
	 * 将GPS坐标转化为高德坐标
	 * @param gpsPoint
	 * @return
	 */
	public static LatLng convertGpsToAMap(LatLng gpsPoint) {
		GeoPoint amapPoint = CoordinateConvert.fromGpsToAMap(gpsPoint.latitude, gpsPoint.longitude);
		// The converter returns integer microdegrees; multiplying by 1e-6 gives degrees, e.g.
		// 39908692 becomes 39.908692, so precision is six decimals.
		LatLng amapLatLng = new LatLng(amapPoint.getLatitudeE6() * 1E-6, amapPoint.getLongitudeE6() * 1E-6);
		return amapLatLng;
	}

	/**
	 * LatLonPoint to LatLng
	 * 
	 * @param latLonPoint
	 * @return
	 */
	public static LatLng toLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	/**
	 * 将米转换成带单位的字符串
	 * @param distance
	 * @return
	 */
	public static String formatMeters(double distance) {
		String distanceStr = "";
		// "#" rounds to a whole number, so 12.6 gives "13米". Values below 1 give a bare "0"
		// without the unit.
		DecimalFormat decimalFormat = new DecimalFormat("#");
		if (distance < 1)
			distanceStr = "0";
		else
			distanceStr = new StringBuilder(decimalFormat.format(distance)).append("米")
					.toString();

		return distanceStr;
	}
	
	/**
	 * 将米转换成带单位的字符串
	 * @param distance
	 * @return
	 */
	public static String formatDistance(float distance) {
		String distanceStr = "";
		// Below 1000 the result is whole meters; otherwise it is kilometers with up to two
		// decimals, e.g. 1234 gives "1.23公里".
		if (distance < 1000) {
			DecimalFormat decimalFormat = new DecimalFormat("#");
			if (distance < 1)
				distanceStr = "0";
			else
				distanceStr = new StringBuilder(decimalFormat.format(distance))
						.append("米").toString();
		} else {
			distanceStr = new StringBuilder(MapHelper.formatKilometers(distance / 1000.0))
					.append("公里").toString();
		}

		return distanceStr;
	}
	
	/**
	 * 将秒转换成带单位的字符串
	 * @param duration
	 * @return
	 */
	public static String formatDuration(long duration) {
		String durationStr = "";

		// Under 60 seconds is shown in seconds; otherwise whole minutes with the remainder
		// dropped, e.g. 125 gives "2分钟".
		if (duration < 60) {
			durationStr = new StringBuilder(String.valueOf(duration))
					.append("秒").toString();
		} else {
			durationStr =  new StringBuilder(String.valueOf(duration / 60))
					.append("分钟").toString();
		}

		return durationStr;
	}

	/**
	 * 将千米转换成字符串（保留两位小数，不带单位）
	 * @param distance
	 * @return
	 */
	public static String formatKilometers(double distance) {
		String distanceStr = "";
		// At most two decimals are kept, e.g. 1.234 gives "1.23"; values below 1 return "0".
		DecimalFormat decimalFormat = new DecimalFormat(".##");
		if (distance < 1)
			distanceStr = "0";
		else
			distanceStr = decimalFormat.format(distance);

		return distanceStr;
	}


	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	public void showProgress(Context context) {
		// Style, cancelability and message are reapplied on every call before showing.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在搜索中");
		progressDialog.show();

	}


}
