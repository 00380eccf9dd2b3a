// Row views of ReportAdapter: the report text, its radio button and the row.
package com.valsano.smartbus.adapter;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class bg {
	final ReportAdapter adapter;
	TextView a;
	RadioButton b;
	RelativeLayout c;

	bg(ReportAdapter adapter) {
		this.adapter = adapter;
	}
}
