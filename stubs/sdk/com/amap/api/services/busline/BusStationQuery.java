// Stand-in for the AMap bus station query; not the real SDK.
package com.amap.api.services.busline;

public class BusStationQuery {

	private final String queryString;
	private final String city;
	private int pageSize = 10;
	private int pageNumber;

	public BusStationQuery(String queryString, String city) {
		this.queryString = queryString == null ? "" : queryString.trim();
		this.city = city;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getQueryString() {
		return queryString;
	}

	public String getCity() {
		return city;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}
}
