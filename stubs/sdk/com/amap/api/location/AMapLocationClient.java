// Stand-in for the AMap location client: one fix per startLocation, delivered on the main thread; not the real SDK.
package com.amap.api.location;

import android.content.Context;

import com.amap.stub.CityData;

public class AMapLocationClient {

	private AMapLocationListener listener;
	private Object pending;

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored; the real client follows these options.
	 */
	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void startLocation() {
		final Object token = new Object();
		pending = token;
		CityData.post(new Runnable() {
			public void run() {
				if (pending == token && listener != null) {
					pending = null;
					listener.onLocationChanged(AMapLocation.current("lbs"));
				}
			}
		});
	}

	public void stopLocation() {
		pending = null;
	}

	public void onDestroy() {
		pending = null;
		listener = null;
	}
}
