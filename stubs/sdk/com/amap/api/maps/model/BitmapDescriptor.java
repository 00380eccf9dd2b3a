// Stand-in for an AMap marker image: a bitmap or a drawable id decoded when first drawn; not the real SDK.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

	private final int resId;
	private Bitmap bitmap;

	BitmapDescriptor(int resId, Bitmap bitmap) {
		this.resId = resId;
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	Bitmap bitmap(Resources res) {
		if (bitmap == null && resId != 0) {
			try {
				bitmap = BitmapFactory.decodeResource(res, resId);
			} catch (RuntimeException e) {
				bitmap = null;
			}
		}
		return bitmap;
	}
}
