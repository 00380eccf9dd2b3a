// A heart drawn in one colour.
package com.valsano.smartbus.heartwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

public class HeartImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public HeartImageView(Context context) {
		super(context);
		// Fill style; the colour stays Paint's default black until setColor is called.
		paint.setStyle(Paint.Style.FILL);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Any image set on the view is drawn first, and the heart on top of it.
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		path.reset();
		path.moveTo(w / 2, h * 0.9f);
		// Both curves run between the bottom tip at 90% of the height and the notch at 25%, with
		// control points outside the view's sides pulling the lobes wide.
		path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.15f, -h * 0.1f, w / 2, h * 0.25f);
		path.cubicTo(w * 0.85f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
		canvas.drawPath(path, paint);
	}
}
