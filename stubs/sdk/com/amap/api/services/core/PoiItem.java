// Stand-in for the AMap search SDK POI: built from stubs/amap/city.json data; not the real SDK.
package com.amap.api.services.core;

import java.io.Serializable;

public class PoiItem implements Serializable {

	private final String poiId;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;
	private final String typeDes;
	private final String cityCode;

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String typeDes, String cityCode) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
		this.typeDes = typeDes;
		this.cityCode = cityCode;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public String getCityCode() {
		return cityCode;
	}

	@Override
	public String toString() {
		return title;
	}
}
