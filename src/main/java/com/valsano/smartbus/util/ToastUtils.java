/*
 * Toast helpers that mostly share one static Toast. Each call resets its text and shows it again,
 * so a new message replaces the visible one instead of queueing. showCustomToast instead builds
 * its own toast with a text-and-icon row near the bottom right.
 */
package com.valsano.smartbus.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示类
 * 
 */
public class ToastUtils {

	/**
	 * Created by whichever helper runs first and kept with that first Context and duration; later
	 * calls change only its text.
	 */
	private static Toast toast;

	/**
	 * 弹出Toast
	 * 
	 * @param ctx
	 * @param resId
	 */
	public static void showToast(Context ctx, int resId) {
		// A null context shows nothing.
		if (ctx != null) {
			if (toast == null) {
				toast = Toast.makeText(ctx, resId, Toast.LENGTH_SHORT);
			} else {
				toast.setText(resId);
			}
			toast.show();
		}
	}

	/**
	 * 弹出自定义Toast
	 * 
	 * @param ctx
	 * @param icon_res
	 * @param txt
	 * @param duration
	 * @param bottomMargin
	 */
	
	@SuppressLint("NewApi")
	public static void showCustomToast(Context ctx, int icon_res, String txt, int duration, int bottomMargin) {
		// A new Toast on every call, so it does not replace the shared one.
		Toast toast = new Toast(ctx);
		toast.setDuration(duration);
		// Offset 25 px from the right edge and bottomMargin px from the bottom.
		toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 25, bottomMargin);

		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv = new TextView(ctx);
		tv.setText(txt);
		tv.setTextColor(Color.parseColor("#d4b776"));
		tv.setTextSize(18);

		// The text is added before the icon, so the icon sits to its right.
		layout.addView(tv);

		layout.setBackgroundColor(Color.TRANSPARENT);

		ImageView bottom = new ImageView(ctx);
		bottom.setImageResource(icon_res);
		layout.addView(bottom);

		toast.setView(layout);
		toast.show();
	}

	public static void showToast(Context ctx, String txt) {
		if (ctx != null) {
			if (toast == null) {
				toast = Toast.makeText(ctx, txt, Toast.LENGTH_SHORT);
			} else {
				toast.setText(txt);
			}
			if (toast != null) {
				toast.show();
			}
		}
	}

	public static void showLongToast(Context ctx, String txt, int duration) {
		if (ctx != null) {
			if (toast == null) {
				toast = Toast.makeText(ctx, txt, 5 * 1000);
			} else {
				toast.setText(txt);
			}
			toast.show();
		}
	}

	public static void showShortToast(Context ctx, String txt) {
		if (ctx != null) {
			if (toast == null) {
				toast = Toast.makeText(ctx, txt, Toast.LENGTH_LONG);
			} else {
				toast.setText(txt);
			}
			toast.show();
		}
	}
}
