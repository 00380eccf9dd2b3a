// Builds the random curved path a heart floats along; subclasses run the animation.
package com.valsano.smartbus.heartwidget;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public abstract class BaseHeartAnimator {
	private final Random random = new Random();
	protected final HeartConfig config;

	public BaseHeartAnimator(HeartConfig config) {
		this.config = config;
	}

	/**
	 * Builds two joined cubic curves from the bottom-centre start up to a random end point, and
	 * the parity of step picks which side the curves bulge to.
	 */
	protected Path createPath(View parent, int step) {
		int width = parent.getWidth();
		int height = parent.getHeight();
		// Before layout the parent's size is 0, so initX, and initY plus animLength, supply the
		// start point instead.
		int startX = width > 0 ? (width - config.heartWidth) / 2 : config.initX;
		int startY = height > 0 ? height - config.heartHeight : config.initY + config.animLength;
		// Guards the divisions below against a zero or negative factor.
		int factor = config.bezierFactor <= 0 ? 1 : config.bezierFactor;
		int length = config.animLength + random.nextInt(config.animLengthRand + 1);
		// Clamping keeps the end y2 from going above the parent's top: startY 528 with length 600
		// becomes 528, so the path ends at 0.
		if (height > 0 && length > startY) {
			length = startY;
		}
		int x = startX + random.nextInt(config.xRand + 1) - config.xRand / 2;
		int x2 = startX + random.nextInt(config.xRand + 1) - config.xRand / 2;
		int y = startY - length / 2;
		int y2 = startY - length;
		int bend = config.xPointFactor * (step % 2 == 0 ? 1 : -1);
		Path path = new Path();
		path.moveTo(startX, startY);
		path.cubicTo(startX + bend, startY - length / factor, x - bend, y + length / factor, x, y);
		path.cubicTo(x + bend, y - length / factor, x2 - bend, y2 + length / factor, x2, y2);
		return path;
	}

	public abstract void animate(View child, ViewGroup parent);
}
