// Stand-in for the AMap bus line query; not the real SDK.
package com.amap.api.services.busline;

public class BusLineQuery {

	public enum SearchType {
		BY_LINE_ID, BY_LINE_NAME
	}

	private final String queryString;
	private final SearchType category;
	private final String city;
	private int pageSize = 10;
	private int pageNumber;

	public BusLineQuery(String queryString, SearchType category, String city) {
		this.queryString = queryString == null ? "" : queryString.trim();
		this.category = category;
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

	public SearchType getCategory() {
		return category;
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
