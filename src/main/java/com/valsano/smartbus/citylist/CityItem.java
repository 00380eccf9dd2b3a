/*
 * Holds one city's name and the initial used to group rows into letter sections; both stay null
 * until set.
 */
package com.valsano.smartbus.citylist;

public class CityItem {
	private String cityName;
	private String initial;

	public String getCityName() {
		return this.cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getInitial() {
		return this.initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}
}
