// Stand-in for an AMap line kept by the stand-in map; not the real SDK.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

	private final AMap map;
	private final List<LatLng> points;
	private final int color;
	private final float width;

	public Polyline(AMap map, PolylineOptions options) {
		this.map = map;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
	}

	public void remove() {
		map.removeOverlay(this);
	}

	public void draw(Canvas canvas, int width, int height) {
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			float[] p = map.toScreenLocation(points.get(i), width, height);
			if (i == 0) {
				path.moveTo(p[0], p[1]);
			} else {
				path.lineTo(p[0], p[1]);
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(this.width);
		canvas.drawPath(path, paint);
	}
}
