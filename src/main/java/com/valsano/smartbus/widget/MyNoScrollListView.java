/*
 * A ListView that never scrolls: move events are swallowed while taps still reach the list. A
 * press records the row under the finger, and a release or cancel over another row only clears the
 * pressed state, so no item click fires.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyNoScrollListView extends ListView {
	public MyNoScrollListView(Context context) {
		super(context);
	}

	public MyNoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyNoScrollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private int mPosition;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flag = true;
		switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());// 记录位置
			flag = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// 吞掉滑动事件，禁止滚动
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int emPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Equal positions pass the release on, including when both fall outside any row.
			if (emPosition != mPosition) {
				setPressed(false);
				invalidate();
				break;
			}
			flag = super.dispatchTouchEvent(ev);
			break;
		default:
			flag = super.dispatchTouchEvent(ev);
			break;
		}
		return flag;
	}
}
