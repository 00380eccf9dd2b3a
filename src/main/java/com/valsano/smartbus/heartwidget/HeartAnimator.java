// Floats a heart view up its path inside the parent, fading and growing, then removes it.
package com.valsano.smartbus.heartwidget;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class HeartAnimator extends BaseHeartAnimator {
	/**
	 * Counts started hearts and is passed as step, so consecutive hearts bend to opposite sides.
	 */
	private int count = 0;

	public HeartAnimator(HeartConfig config) {
		super(config);
	}

	@Override
	public void animate(View child, ViewGroup parent) {
		// The path's points become translation offsets from where the parent lays the child out.
		parent.addView(child, new ViewGroup.LayoutParams(config.heartWidth, config.heartHeight));
		FloatAnimation animation = new FloatAnimation(createPath(parent, count++), child, parent);
		animation.setDuration(config.animDuration);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new RemoveListener(child, parent));
		child.startAnimation(animation);
	}

	static class FloatAnimation extends Animation {
		private final PathMeasure measure;
		private final float length;
		private final View child;
		private final float[] point = new float[2];

		FloatAnimation(Path path, View child, ViewGroup parent) {
			this.measure = new PathMeasure(path, false);
			this.length = measure.getLength();
			this.child = child;
			// Turned off so the heart stays visible once the translation carries it outside its
			// own laid-out bounds.
			parent.setClipChildren(false);
		}

		@Override
		protected void applyTransformation(float factor, Transformation transformation) {
			// With the linear interpolator, factor tracks elapsed time, so the heart covers equal
			// path lengths in equal times.
			measure.getPosTan(length * factor, point, null);
			Matrix matrix = transformation.getMatrix();
			// Grows from half size to full over the first tenth, e.g. factor 0.05 gives 0.75, then
			// stays at 1.
			float scale = factor < 0.1f ? 0.5f + factor * 5 : 1f;
			matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
			// Scaling about the centre comes first and the move second, so the growth does not
			// shift the heart off the path point.
			matrix.postTranslate(point[0], point[1]);
			transformation.setAlpha(1f - factor);
		}
	}

	static class RemoveListener implements Animation.AnimationListener {
		private final View child;
		private final ViewGroup parent;

		RemoveListener(View child, ViewGroup parent) {
			this.child = child;
			this.parent = parent;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The removal is posted rather than done inside the callback, which runs while the
			// parent is drawing its children.
			parent.post(new Runnable() {
				@Override
				public void run() {
					parent.removeView(child);
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
