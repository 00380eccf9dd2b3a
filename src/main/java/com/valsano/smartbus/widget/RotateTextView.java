/*
 * Text view that draws its text tilted: onDraw rotates the canvas 45 degrees about a point 15
 * pixels right of and below its centre, then runs the normal text drawing, logging half the
 * measured size on each draw.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valsano.smartbus.util.Logger;

public class RotateTextView extends TextView{

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public RotateTextView(Context context) {
		super(context);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Logger.error(getMeasuredWidth()/2 + "--" + getMeasuredHeight()/2);
		canvas.rotate(45.0f, getMeasuredWidth()/2+15, getMeasuredHeight()/2+15);
		super.onDraw(canvas);
	}
}
