/*
 * Last step of the add-address spinner cascade: each district selection stores its text on
 * MyAddressAddActivity, reached through the city listener and then its province listener.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class MyAddressAddDistrictListener implements AdapterView.OnItemSelectedListener {
	 final MyAddressAddCityListener parent;
	 
	 MyAddressAddDistrictListener(MyAddressAddCityListener parent) {
		 this.parent = parent;
	 }
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,	long arg3) {
		
		// textIdGroupP holds the district text that MyAddressAddThread sends after the city.
		parent.parent.activity.textIdGroupP = parent.parent.activity.districtSpinner.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
