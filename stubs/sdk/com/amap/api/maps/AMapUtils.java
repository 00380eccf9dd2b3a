// Stand-in for the AMap map utilities: great-circle distance in metres; not the real SDK.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.stub.CityData;

public class AMapUtils {

	public static float calculateLineDistance(LatLng a, LatLng b) {
		return CityData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
	}
}
