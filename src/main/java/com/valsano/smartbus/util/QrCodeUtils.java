// Builds QR code bitmaps with zxing; an optional logo is drawn in the middle.
package com.valsano.smartbus.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

	/**
	 * Returns null when zxing cannot encode the content; otherwise the bitmap is exactly width by
	 * height.
	 */
	public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Level H is the highest error correction, leaving room for a logo that covers the centre.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A margin of 1 keeps the white border around the code narrow.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// Row-major buffer of opaque black for set modules and opaque white otherwise; index y *
		// width + x matches the stride width given to setPixels.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		if (logo != null) {
			// The logo is scaled to a square a fifth of the shorter side and centred, e.g. 300x250
			// gives 50 px drawn at (125, 100).
			int size = Math.min(width, height) / 5;
			Bitmap small = Bitmap.createScaledBitmap(logo, size, size, true);
			new Canvas(bitmap).drawBitmap(small, (width - size) / 2f, (height - size) / 2f, null);
		}
		return bitmap;
	}
}
