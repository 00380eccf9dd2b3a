// Row views of ReportAdapter: the report text, its radio button and the row.
package com.valsano.smartbus.adapter;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the adapter it belongs to; the three views are assigned after the row is inflated.
 */
class ReportViewHolder {
	final ReportAdapter adapter;
	TextView contentView;
	RadioButton radioButton;
	RelativeLayout reportLayout;

	ReportViewHolder(ReportAdapter adapter) {
		this.adapter = adapter;
	}
}
