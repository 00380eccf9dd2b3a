// Stand-in for an AMap location fix: position from property amap.location ("lat,lng"), place names from stubs/amap/city.json; not the real SDK.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;
import com.amap.stub.CityData;

public class AMapLocation extends Location {

	private String province;
	private String city;
	private String cityCode;
	private String district;
	private String address;
	private int errorCode;

	AMapLocation(String provider) {
		super(provider);
	}

	static AMapLocation current(String provider) {
		CityData data = CityData.get();
		AMapLocation fix = new AMapLocation(provider);
		String setting = System.getProperty("amap.location");
		if (setting != null && setting.contains(",")) {
			fix.setLatitude(Double.parseDouble(setting.split(",")[0].trim()));
			fix.setLongitude(Double.parseDouble(setting.split(",")[1].trim()));
		} else {
			fix.setLatitude(data.location.lat);
			fix.setLongitude(data.location.lng);
		}
		// A fixed 30 m accuracy, where a real fix reports the accuracy of its source.
		fix.setAccuracy(30f);
		fix.setTime(System.currentTimeMillis());
		fix.province = data.city.province;
		fix.city = data.city.name;
		fix.cityCode = data.city.code;
		fix.district = data.nearest(fix.getLatitude(), fix.getLongitude())[1];
		fix.address = data.address(fix.getLatitude(), fix.getLongitude());
		return fix;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Nothing sets errorCode here, so it is always 0, even in this exception.
	 */
	public AMapLocException getAMapException() {
		return new AMapLocException(errorCode);
	}
}
