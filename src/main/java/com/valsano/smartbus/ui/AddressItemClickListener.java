package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click handler for the address list; in shake mode it returns the clicked row's view, not the
 * position.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final MyAddressActivity activity;
	private int position;

	AddressItemClickListener(MyAddressActivity activity) {
		this.activity = activity;
		position = -1;
	}

	/**
	 * Any source flag other than "shake" makes a click do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			 // only when opened from the shake screen is the clicked address handed back
			 if (activity.sourceFlag.equals("shake") )
				 activity.returnSelectedAddress(view);
			 
	}
}
