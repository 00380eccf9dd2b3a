// Stand-in for the AMap POI detail passed to the old detail callback; not the real SDK.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {

	public PoiItemDetail(String poiId, LatLonPoint point, String title, String snippet, String typeDes, String cityCode) {
		super(poiId, point, title, snippet, typeDes, cityCode);
	}
}
