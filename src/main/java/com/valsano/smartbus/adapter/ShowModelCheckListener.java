/*
 * Keeps one radio selection across list rows: when a button turns on, it unchecks the previously
 * selected button if that row is on screen, then records the new button's id as the adapter's
 * checkedIndex.
 */
package com.valsano.smartbus.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valsano.smartbus.util.Logger;

class ShowModelCheckListener implements CompoundButton.OnCheckedChangeListener{
    final ShowModelAdapter adapter;
    
    ShowModelCheckListener(ShowModelAdapter adapter) {
      this.adapter = adapter;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Turning a button off does nothing here, so the setChecked(false) below re-enters and
		// returns without changes.
		if (isChecked) {
			if (adapter.checkedIndex != -1) {
				Logger.error(adapter.checkedIndex+"checkedIndex33");
				// Converts a position to a child index: checkedIndex 5 with row 3 first visible is
				// child 2; a negative result means the old row scrolled off the top.
				if ((adapter.checkedIndex - adapter.listView.getFirstVisiblePosition()) >= 0) {
				    View view = adapter.listView.getChildAt(adapter.checkedIndex - adapter.listView.getFirstVisiblePosition());
					if (view != null) {
						RadioButton rButton = (RadioButton) view.findViewById(
								adapter.checkedIndex);
						if (rButton != null) {
							rButton.setChecked(false);
						}
					}
				}
				
			}
			adapter.checkedIndex = buttonView.getId();
			
			Logger.error(adapter.checkedIndex+"checkedIndex");
		}
		
	}
  }
