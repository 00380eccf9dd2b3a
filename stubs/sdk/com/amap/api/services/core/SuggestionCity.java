// Stand-in for the AMap search SDK suggested city; not the real SDK.
package com.amap.api.services.core;

public class SuggestionCity {

	private final String cityName;
	private final String cityCode;

	public SuggestionCity(String cityName, String cityCode) {
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}
}
