/*
 * Reuses RegeocodeTask for a point picked on the map. setAddressListener installs a listener that
 * forwards each reverse-geocode result to the callback's onPositionDeselected, and searchAddress
 * starts the query, so the listener must be set first.
 */
package com.valsano.smartbus.core;

import android.content.Context;

import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.ui.LocationCallback;
import com.valsano.smartbus.ui.OnLocationGetListener;

/**
 * 地图选点的逆地理编码：RegeocodeTask 的结果经 onPositionDeselected 返回
 */
public class LocationHelper extends RegeocodeTask {

	public LocationHelper(Context context) {
		super(context);
	}

	public void setAddressListener(final LocationCallback addressListener) {
		setOnLocationGetListener(new OnLocationGetListener() {
			@Override
			public void onLocationGet(PositionEntity loc) {
			}

			@Override
			public void onRegecodeGet(PositionEntity po) {
				addressListener.onPositionDeselected(po);
			}
		});
	}

	public void searchAddress(double latitude, double longitude) {
		search(latitude, longitude);
	}
}
