/*
 * Each district chosen on the edit-address screen stores its text on MyAddressEditActivity,
 * reached through the city and province listeners, for MyAddressEditThread to send.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class MyAddressEditDistrictListener implements AdapterView.OnItemSelectedListener {
	 final MyAddressEditCityListener parent;
	 
	 MyAddressEditDistrictListener(MyAddressEditCityListener parent) {
		 this.parent = parent;
	 }
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {		
		parent.parent.activity.textIdGroupP = parent.parent.activity.districtSpinner.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
