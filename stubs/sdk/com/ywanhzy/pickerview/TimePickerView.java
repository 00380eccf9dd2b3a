// Stand-in for the date picker popup: a date dialog limited to the set year range; the picked day goes to the listener.
package com.ywanhzy.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final Context context;
	private int startYear = 1900;
	private int endYear = 2100;
	private Date time = new Date();
	private boolean cancelable = true;
	private OnTimeSelectListener listener;

	/**
	 * The type is ignored in this stub, which always shows a whole date; the library uses it to
	 * choose which wheels to show.
	 */
	public TimePickerView(Context context, Type type) {
		this.context = context;
	}

	public void setRange(int startYear, int endYear) {
		this.startYear = startYear;
		this.endYear = endYear;
	}

	public void setTime(Date date) {
		time = date == null ? new Date() : date;
	}

	/**
	 * Ignored in this stub, since the date dialog has no wheels; in the library this makes the
	 * wheels wrap around.
	 */
	public void setCyclic(boolean cyclic) {
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.set(year, month, day);
				time = picked.getTime();
				if (listener != null) {
					listener.onTimeSelect(time);
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		Calendar min = Calendar.getInstance();
		min.clear();
		min.set(startYear, 0, 1);
		Calendar max = Calendar.getInstance();
		max.clear();
		max.set(endYear, 11, 31);
		dialog.getDatePicker().setMinDate(min.getTimeInMillis());
		dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
