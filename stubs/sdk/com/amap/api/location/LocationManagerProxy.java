// Stand-in for the older AMap location manager: one fix per request, delivered on the main thread; not the real SDK.
package com.amap.api.location;

import android.content.Context;

import com.amap.stub.CityData;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;
	private final Map<AMapLocationListener, Object> pending = new HashMap<AMapLocationListener, Object>();

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	/**
	 * Ignores minTime and minDistance and gives one fix per call, whereas the SDK keeps sending
	 * updates when minTime is positive.
	 */
	public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final Object token = new Object();
		pending.put(listener, token);
		CityData.post(new Runnable() {
			public void run() {
				if (pending.get(listener) == token) {
					pending.remove(listener);
					listener.onLocationChanged(AMapLocation.current(provider));
				}
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		pending.remove(listener);
	}

	public void destroy() {
		pending.clear();
	}
}
