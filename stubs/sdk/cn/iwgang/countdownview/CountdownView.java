// Stand-in for the countdown view: shows the time left as HH:MM:SS, ticking each second, and tells the listener at the end.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
	public interface OnCountdownEndListener {
		void onEnd(CountdownView view);
	}

	private CountDownTimer timer;
	private OnCountdownEndListener endListener;

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(long millis) {
		if (timer != null) {
			timer.cancel();
		}
		show(Math.max(0, millis));
		if (millis <= 0) {
			return;
		}
		timer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long left) {
				show(left);
			}

			@Override
			public void onFinish() {
				show(0);
				if (endListener != null) {
					endListener.onEnd(CountdownView.this);
				}
			}
		};
		timer.start();
	}

	public void setOnCountdownEndListener(OnCountdownEndListener listener) {
		endListener = listener;
	}

	private void show(long millis) {
		long s = (millis + 999) / 1000;
		setText(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
	}
}
