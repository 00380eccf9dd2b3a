// Keeps one report reason checked in ReportAdapter's list.
package com.valsano.smartbus.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class ReportCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ReportAdapter adapter;

	ReportCheckListener(ReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		// Only a switch to a different button unchecks the old one; button ids serve as row
		// positions, used both to find the old row and the button inside it.
		if (adapter.checkedIndex != -1 && adapter.checkedIndex != buttonView.getId()) {
			View row = adapter.listView.getChildAt(adapter.checkedIndex - adapter.listView.getFirstVisiblePosition());
			// When the old row has scrolled off screen it is null and nothing is unchecked.
			if (row != null) {
				RadioButton old = (RadioButton) row.findViewById(adapter.checkedIndex);
				if (old != null) {
					old.setChecked(false);
				}
			}
		}
		// Unchecking events return early above, so checkedIndex only moves to a newly checked id.
		adapter.checkedIndex = buttonView.getId();
	}
}
