// Settings of the floating hearts, read from the HeartLayout attributes.
package com.valsano.smartbus.heartwidget;

import android.content.res.TypedArray;

import com.valsano.smartbus.R;

public class HeartConfig {
	public int initX;
	public int initY;
	public int xRand;
	public int animLengthRand;
	public int xPointFactor;
	public int animLength;
	public int heartWidth;
	public int heartHeight;
	public int bezierFactor;
	public int animDuration;

	/**
	 * Reads each attribute as pixels, falling back to a dp default times the screen density, and
	 * the (int) cast drops any fraction.
	 */
	public static HeartConfig fromTypedArray(TypedArray typedArray) {
		float density = typedArray.getResources().getDisplayMetrics().density;
		HeartConfig config = new HeartConfig();
		// With density 3 the defaults give initX 90, animLength 450 and a heart of 72 by 72.
		config.initX = (int) typedArray.getDimension(R.styleable.HeartLayout_initX, 30 * density);
		config.initY = (int) typedArray.getDimension(R.styleable.HeartLayout_initY, 20 * density);
		config.xRand = (int) typedArray.getDimension(R.styleable.HeartLayout_xRand, 20 * density);
		config.animLengthRand = (int) typedArray.getDimension(R.styleable.HeartLayout_animLengthRand, 50 * density);
		config.xPointFactor = (int) typedArray.getDimension(R.styleable.HeartLayout_xPointFactor, 30 * density);
		config.animLength = (int) typedArray.getDimension(R.styleable.HeartLayout_animLength, 150 * density);
		config.heartWidth = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_width, 24 * density);
		config.heartHeight = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_height, 24 * density);
		// These two are plain integers, not dimensions, so density does not scale them:
		// anim_duration is in milliseconds, as Animation.setDuration expects, and bezierFactor
		// divides the path length when the curve control points are placed.
		config.bezierFactor = typedArray.getInteger(R.styleable.HeartLayout_bezierFactor, 6);
		config.animDuration = typedArray.getInteger(R.styleable.HeartLayout_anim_duration, 3000);
		return config;
	}
}
