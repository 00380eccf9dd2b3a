/*
 * First step of the edit-address cascade. A province choice stores its position and name, loads
 * that province's cities into the city spinner and attaches a new MyAddressEditCityListener. That
 * listener then loads the districts.
 */
package com.valsano.smartbus.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.valsano.smartbus.R;

class MyAddressEditProvinceListener implements AdapterView.OnItemSelectedListener{
	 final MyAddressEditActivity activity;
	 
	 MyAddressEditProvinceListener(MyAddressEditActivity activity) {
		 this.activity = activity;
	 }
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {	
		activity.provinceId = activity.provinceSpinner.getSelectedItemPosition(); 
		activity.selectedProvince = activity.provinceSpinner.getSelectedItem().toString();			
		// The edit screen uses the add screen's spinner ids, so its layout must define them.
		activity.citySpinner = (Spinner) activity.findViewById(R.id.spinner_city_my_address_add);
		Log.v("test", "province: " + activity.provinceSpinner.getSelectedItem().toString() + activity.provinceId.toString());
		activity.districtSpinner = (Spinner) activity.findViewById(R.id.spinner_district_my_address_add);
		activity.citySpinner = (Spinner) activity.findViewById(R.id.spinner_city_my_address_add);
		activity.citySpinner.setPrompt("请选择城市");
		// provinceIds needs one city list per province row; position 4 loads provinceIds[4].
		activity.setSpinnerEntries(activity.citySpinner, activity.cityAdapter, activity.provinceIds[activity.provinceId]);
		activity.citySpinner.setOnItemSelectedListener(new MyAddressEditCityListener(this));		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
