// Stand-in for an AMap camera change; not the real SDK.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(AMap map, CameraPosition current) {
		LatLng t = target == null ? current.target : target;
		float z = Float.isNaN(zoom) ? current.zoom : zoom;
		if (bounds != null) {
			int w = map.view.getWidth() > 0 ? map.view.getWidth() : 480;
			int h = map.view.getHeight() > 0 ? map.view.getHeight() : 800;
			double x1 = AMap.x(bounds.southwest.longitude), x2 = AMap.x(bounds.northeast.longitude);
			double y1 = AMap.y(bounds.northeast.latitude), y2 = AMap.y(bounds.southwest.latitude);
			double zx = Math.log(Math.max(1, w - 2 * padding) / (256 * Math.max(x2 - x1, 1e-9))) / Math.log(2);
			double zy = Math.log(Math.max(1, h - 2 * padding) / (256 * Math.max(y2 - y1, 1e-9))) / Math.log(2);
			z = (float) Math.min(zx, zy);
			t = new LatLng(AMap.latitude((y1 + y2) / 2), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
		}
		return new CameraPosition(t, Math.max(3f, Math.min(20f, z)));
	}
}
