/*
 * Draws 27 index labels, # then A to Z, in equal vertical cells and maps the y position of a touch
 * to one of them. On press or drag into a new cell it records the choice, tells the listener, sets
 * letterOverlay's text and posts ShowLetterTask; on release or cancel it clears the highlight and
 * posts HideLetterTask after one second.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valsano.smartbus.citylist.OnLetterChangedListener;

/**
 * 城市列表右侧的字母索引条：触摸某个字母时通知监听器
 */
public class QuickAlphabeticBar extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	TextView letterOverlay;
	private OnLetterChangedListener listener;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler handler = new Handler();

	public QuickAlphabeticBar(Context context) {
		super(context);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: at 540px height each of the 27 cells is 20px; text size is 80% of the cell
		// height or of the width, whichever is smaller.
		float cell = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#1da158") : Color.parseColor("#666666"));
			// The baseline sits 20% of a cell above the cell's bottom, so with 20px cells label 0
			// is drawn at y 16.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// y 250 on a 540px bar gives 12.5, truncated to 12, which is L; the clamp covers drags
		// that leave the bar above or below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Moves within the same cell neither notify nor redraw.
			if (index != chosen) {
				chosen = index;
				if (listener != null) {
					listener.onLetterChanged(LETTERS[index]);
				}
				if (letterOverlay != null) {
					letterOverlay.setText(LETTERS[index]);
				}
				handler.post(new ShowLetterTask(this));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosen = -1;
			handler.postDelayed(new HideLetterTask(this), 1000);
			invalidate();
			break;
		}
		// Returning true keeps the move and up events coming to this view.
		return true;
	}
}
