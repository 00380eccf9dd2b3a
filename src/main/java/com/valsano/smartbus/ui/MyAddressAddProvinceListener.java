/*
 * First step of the add-address cascade. Picking a province stores its position and name, fills
 * the city spinner from that province's city list and attaches a new city listener. That listener
 * in turn fills the districts.
 */
package com.valsano.smartbus.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.valsano.smartbus.R;

class MyAddressAddProvinceListener implements AdapterView.OnItemSelectedListener{
	 final MyAddressAddActivity activity;
	 
	 MyAddressAddProvinceListener(MyAddressAddActivity activity) {
		 this.activity = activity;
	 }
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {		
		// provinceId is the spinner row and later selects both the city list here and the district
		// table in MyAddressAddCityListener.
		activity.provinceId = activity.provinceSpinner.getSelectedItemPosition(); 
		activity.selectedProvince = activity.provinceSpinner.getSelectedItem().toString();	
		
		activity.citySpinner = (Spinner) activity.findViewById(R.id.spinner_city_my_address_add);
		Log.v("test", "province: " + activity.provinceSpinner.getSelectedItem().toString() + activity.provinceId.toString());
		activity.districtSpinner = (Spinner) activity.findViewById(R.id.spinner_district_my_address_add);
		activity.citySpinner = (Spinner) activity.findViewById(R.id.spinner_city_my_address_add);
		activity.citySpinner.setPrompt("请选择城市");
		// provinceIds is indexed by spinner position, so it needs one city list per province row;
		// position 4 loads provinceIds[4].
		activity.setSpinnerEntries(activity.citySpinner, activity.cityAdapter, activity.provinceIds[activity.provinceId]);
		activity.citySpinner.setOnItemSelectedListener(new MyAddressAddCityListener(this));		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
