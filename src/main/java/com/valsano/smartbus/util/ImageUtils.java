/*
 * Bitmap helpers that cut images to a circle or round their corners, resize them, and decode them
 * from paths. It also saves JPEGs to app-private storage and turns image Uris into file paths.
 * Both shaping methods draw an opaque mask and then the source with SRC_IN, so only the masked
 * area survives. decodeScaledFile chains decodeFile into scaleBitmap. getBitmap reads from the app
 * files directory, where saveBitmap's openFileOutput puts files under the same name.
 */
package com.valsano.smartbus.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Crops the centred square of the shorter side and masks it to a circle whose radius is half
	 * that side. For a 200x100 bitmap, clip is 50, the source rect is (50,0)-(150,100) and the
	 * output is 100x100 with radius 50.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Portrait or square input uses the top square; width / 2 is integer division, so a width
		// of 101 gives radius 50.
		if (width <= height) {
			roundPx = width / 2;

			left = 0;
			top = 0;
			right = width;
			bottom = width;

			height = width;

			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;

			// The division is integer before widening, so for 201x100 clip is 50 and right is 151,
			// and a 101-pixel strip is drawn into the 100-pixel square.
			float clip = (width - height) / 2;

			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;

			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		// Starts from fully transparent pixels so everything outside the circle stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the circle just drawn is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
	
	/**
	 * Stretches to exactly width x height with a separate factor per axis, so the aspect ratio is
	 * not kept. For example, 400x200 to 100x100 scales by 0.25 and 0.5. Null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, int width, int height) {
        if (bmp != null) {
            int o_width = bmp.getWidth();
            int o_height = bmp.getHeight();

            float scaleWidth = ((float) width) / o_width;
            float scaleHeight = ((float) height) / o_height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, o_width, o_height, matrix, true);
            return resizeBitmap;

        } else
            return null;
    }
	
	public static Bitmap decodeFile(String file){
		return decodeFileWithOptions(file, null);
	}
	
	public static Bitmap decodeScaledFile(String file, int width, int height) {
		return scaleBitmap(decodeFile(file), width, height);
	}

	/**
	 * Returns null when the file is missing or decoding runs out of memory; both errors are
	 * printed and not rethrown.
	 */
	public static Bitmap decodeFileWithOptions(String file, BitmapFactory.Options options) {
		Bitmap bmp = null;
		FileInputStream ins = null;
		try {
			File file2 = new File(file);
			ins = new FileInputStream(file2);
			bmp = BitmapFactory.decodeStream(ins, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				ins.close();
			} catch (Exception e) {

			}
		}
		return bmp;
	}

	/**
	 * 保存图片
	 * 
	 * @throws IOException
	 */
	public static void saveBitmap(Context ctx, String fileName, Bitmap bmp) throws IOException {
		saveBitmap(ctx, fileName, bmp, 100);
	}

	/**
	 * 保存图片
	 * 
	 * @throws IOException
	 */
	public static void saveBitmap(Context ctx, String fileName, Bitmap bmp, int quality) throws IOException {
		// A null bitmap writes nothing. The JPEG is compressed into memory first and then written
		// in one call, replacing any earlier private file of that name.
		if (bmp != null) {
			FileOutputStream ins = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
			ByteArrayOutputStream outBufferStream = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, outBufferStream); // 将这个图像数据压缩，放进输出流对象中
			ins.write(outBufferStream.toByteArray()); // 获取缓冲区内数据数组，这就是压缩后的图像数据
			ins.close(); // 关闭流
		}
	}

	/**
	 * 读取应用私有目录下的图片，没有或无法解码时为null
	 */
	public static Bitmap getBitmap(Context ctx, String fileName) {
		return decodeFile(ctx.getFilesDir() + File.separator + fileName);
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {
		// Output keeps the source size; roundPx is used as the corner radius on both axes.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * file:// 形式的图片地址转为文件路径，其他形式为null
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		String path = Uri.decode(uri.toString());
		return path.startsWith("file://") ? path.substring(7) : null;
	}

	/**
	 * 从媒体库查询图片的文件路径
	 */
	public static String getAbsoluteImagePath(Activity activity, Uri uri) {
		// Only the DATA column is requested, so the path is read from column 0. The result is null
		// when there is no cursor or no row, and the cursor is closed in every case that opens
		// one.
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

}
