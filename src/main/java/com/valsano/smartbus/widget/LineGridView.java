package com.valsano.smartbus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带分隔线的网格：每个格子的右边和下边画一条线
 */
public class LineGridView extends GridView
{
	private final Paint linePaint = new Paint();

	public LineGridView(Context context)
	{
		super(context);
		linePaint.setColor(0xffe5e5e5);
	}

	public LineGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		linePaint.setColor(0xffe5e5e5);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Lines are drawn after the children so they appear on top.
		super.dispatchDraw(canvas);
		for (int i = 0; i < getChildCount(); i++)
		{
			View cell = getChildAt(i);
			// Only visible cells get lines, and no cell gets a top or left edge.
			canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
		}
	}
}
