// Stand-in for an AMap marker kept by the stand-in map; not the real SDK.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;

public class Marker {

	private static int count;

	private final AMap map;
	private final String id;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private final float anchorU;
	private final float anchorV;
	private boolean draggable;
	private int[] pixels;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.id = "Marker" + (++count);
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
		this.draggable = options.draggable;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		map.refresh();
	}

	/**
	 * The flag is stored, but this stub map never starts a drag, unlike the SDK, where a draggable
	 * marker moves on long press.
	 */
	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void setToTop() {
		map.toTop(this);
	}

	public void setPositionByPixels(int x, int y) {
		pixels = new int[] {x, y};
		map.refresh();
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void remove() {
		map.removeOverlay(this);
	}

	public float[] screen(int width, int height) {
		if (pixels != null) {
			return new float[] {pixels[0], pixels[1]};
		}
		return position == null ? new float[] {width / 2f, height / 2f} : map.toScreenLocation(position, width, height);
	}

	public void draw(Canvas canvas, int width, int height, Resources res) {
		float[] p = screen(width, height);
		Bitmap b = icon == null ? null : icon.bitmap(res);
		if (b != null && !b.isRecycled()) {
			canvas.drawBitmap(b, p[0] - b.getWidth() * anchorU, p[1] - b.getHeight() * anchorV, null);
		} else {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.RED);
			canvas.drawCircle(p[0], p[1] - 12, 12, paint);
		}
	}
}
