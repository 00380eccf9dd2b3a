/*
 * Keeps station radio buttons to a single choice across list rows by unchecking the previously
 * checked button whenever another one becomes checked.
 */
package com.valsano.smartbus.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valsano.smartbus.util.Logger;

class BusLineStationCheckListener implements CompoundButton.OnCheckedChangeListener {

	final BusLineStationAdapter adapter;

	BusLineStationCheckListener(BusLineStationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			if (adapter.checkedIndex != -1) {
				Logger.error(adapter.checkedIndex + "checkedIndex33");

				// This assumes button ids equal list positions: id 7 with first visible position 5
				// gives child 2. A negative index or a null child means that row is off screen and
				// is left as it is.
				int pos = adapter.checkedIndex - adapter.listView.getFirstVisiblePosition();
				if (pos >= 0) {
					View view = adapter.listView.getChildAt(pos);
					if (view != null) {
						RadioButton lastCheckRadioButton = (RadioButton) view.findViewById(adapter.checkedIndex);
						if (lastCheckRadioButton != null)
							lastCheckRadioButton.setChecked(false);
					}

				}
			}
			adapter.checkedIndex = compoundButton.getId();
			Logger.error(adapter.checkedIndex + "checkedIndex");
		}
	}
}
