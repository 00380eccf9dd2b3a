/*
 * Draws a bitmap cut to a circle by painting a circle with a clamped BitmapShader. On every bounds
 * change it first rescales the shader so the bitmap covers the bounds, then sets the radius to
 * half the shorter side minus the padding. Until bounds are set the radius stays 0 and nothing
 * visible is drawn.
 */
package com.valsano.smartbus.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable
{

	protected float circleRadius;
	protected final int padding;

	protected final BitmapShader shader;
	protected final Paint paint;
	protected Bitmap bitmap;

	public RoundedDrawable(Bitmap bitmap, final int padding)
	{
		this.padding = padding;
		this.bitmap = bitmap;

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	public void updateMatrix()
	{
		Rect rect = getBounds();
		if (rect != null)
		{
			Matrix matrix = new Matrix();
			float scaleX = (float) rect.width() / (float) bitmap.getWidth();
			float scaleY = (float) rect.height() / (float) bitmap.getHeight();

			// The larger scale makes the bitmap cover both sides. A 50x50 bitmap in 100x80 bounds
			// gives scales 2.0 and 1.6, so 2.0 is used and the bitmap becomes 100x100, with the
			// extra height below the bounds.
			float scale = scaleX > scaleY ? scaleX : scaleY;

			matrix.postScale(scale, scale);
			shader.setLocalMatrix(matrix);
		}
	}

	public void updateRadius()
	{
		Rect rect = getBounds();
		if (rect.width() < rect.height())
		{
			// For 100x80 bounds and padding 4, the radius is 40 - 4 = 36.
			circleRadius = rect.width() / 2f - padding;
		}
		else
		{
			circleRadius = rect.height() / 2f - padding;
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect rect = getBounds();
		canvas.drawCircle(rect.width() / 2f, rect.height() / 2f, circleRadius, paint);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		updateMatrix();
		updateRadius();
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		paint.setColorFilter(cf);
	}
}
