// On/off slide switch: a track and a knob that slides across on each tap, telling its AttentionActionListener.
package com.valsano.smartbus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SlideSwitch extends View implements View.OnClickListener {

	/**
	 * onClick hands !opened to SlideAnimatorEndListener; no code in this class writes opened.
	 */
	boolean opened;
	AttentionActionListener listener;
	/**
	 * slidePosition is the knob's left x; the knob is h wide, so it moves between minPosition and
	 * w - h.
	 */
	int slidePosition;
	int endPosition;
	int minPosition;
	int maxPosition;
	int alpha;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setSlideListener(AttentionActionListener listener) {
		this.listener = listener;
	}

	void refresh() {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A 100x40 view gives maxPosition 60; a view narrower than it is tall clamps to 0;
		// minPosition is never assigned in this class, so it stays 0.
		maxPosition = Math.max(0, w - h);
		endPosition = opened ? maxPosition : minPosition;
		slidePosition = endPosition;
		// alpha is the green layer's opacity: 255 when open, 0 when closed.
		alpha = opened ? 255 : 0;
	}

	@Override
	public void onClick(View v) {
		// Animates over 200 ms from the knob's current position to the end chosen from opened at
		// tap time.
		ValueAnimator animator = ValueAnimator.ofInt(slidePosition, opened ? minPosition : maxPosition);
		animator.setDuration(200);
		animator.addUpdateListener(new SlideAnimatorUpdateListener(this));
		animator.addListener(new SlideAnimatorEndListener(this, !opened));
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setColor(Color.parseColor("#cccccc"));
		// Grey track first, then the same rounded shape in green at alpha on top, so alpha blends
		// between the two colours.
		canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
		paint.setColor(Color.argb(alpha, 0x1d, 0xa1, 0x58));
		canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
		paint.setColor(Color.WHITE);
		// Knob is centred at slidePosition + h/2 with a 2 px inset: h 40 gives radius 18.
		canvas.drawCircle(slidePosition + h / 2f, h / 2f, h / 2f - 2, paint);
	}
}
