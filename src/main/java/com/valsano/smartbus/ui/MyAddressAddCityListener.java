/*
 * Second step of the add-address province, city and district cascade. When a city is picked, it
 * stores the city position and name on MyAddressAddActivity. It then fills the district spinner
 * from the current province's district table and attaches a district listener. It reaches the
 * activity only through the province listener that created it, so that listener must already have
 * set provinceId and citySpinner. The province, city and district text left on the activity is
 * what MyAddressAddThread later submits.
 */
package com.valsano.smartbus.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.valsano.smartbus.R;

/**
 * MyAddressAddProvinceListener creates a new instance on every province selection, so each
 * instance serves one chosen province.
 */
class MyAddressAddCityListener implements AdapterView.OnItemSelectedListener {
	 /**
	  * The province listener that created this one; its activity field is the only route to the
	  * screen's spinners, adapters and selection state.
	  */
	 final MyAddressAddProvinceListener parent;
	 
	 MyAddressAddCityListener(MyAddressAddProvinceListener parent) {
		 this.parent = parent;
	 }
	/**
	 * The callback arguments are ignored; the position and text are read back from citySpinner
	 * instead.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,	long arg3) {		
		// cityId is the row in the current province's city list and becomes the index into that
		// province's district table below; picking the third city gives cityId 2.
		parent.activity.cityId = parent.activity.citySpinner.getSelectedItemPosition(); 
		// textIdGroupO takes the city text that MyAddressAddThread sends right after the province.
		parent.activity.textIdGroupO = parent.activity.citySpinner.getSelectedItem().toString();	
		// Debug line tagged test; the name and id are joined with no separator, so a city at
		// position 1 logs its name followed directly by 1.
		Log.v("test", "city: " + parent.activity.citySpinner.getSelectedItem().toString() + parent.activity.cityId.toString());
		// Looked up by view id on every city change; if the layout lacks this id, the setPrompt
		// call below fails on a null view.
		parent.activity.districtSpinner = (Spinner) parent.activity.findViewById(R.id.spinner_district_my_address_add);
		parent.activity.districtSpinner.setPrompt("请选择县区");
		// provinceId picks one of 35 district tables, one for each province position 0 through 34,
		// and cityId picks that city's district list inside it. A value outside 0 to 34 matches no
		// case and leaves the district spinner's entries unchanged. A null provinceId throws when
		// the switch unboxes it.
		switch(parent.activity.provinceId) {
		case 0:
			// Example: province position 0 with city position 3 passes textIdGroupS[3] and
			// districtAdapter to the activity's setSpinnerEntries. Each table needs a row for
			// every city of its province, or the index throws ArrayIndexOutOfBoundsException.
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupS[parent.activity.cityId]);
			break;
		case 1:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupT[parent.activity.cityId]);
			break;
		case 2:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupU[parent.activity.cityId]);
			break;
		case 3:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupV[parent.activity.cityId]);
			break;
		case 4:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupW[parent.activity.cityId]);
			break;
		case 5:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupX[parent.activity.cityId]);
			break;
		case 6:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupY[parent.activity.cityId]);
			break;
		case 7:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupZ[parent.activity.cityId]);
			break;
		case 8:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAa[parent.activity.cityId]);
			break;
		case 9:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAb[parent.activity.cityId]);
			break;
		case 10:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAc[parent.activity.cityId]);
			break;
		case 11:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAd[parent.activity.cityId]);
			break;
		case 12:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAe[parent.activity.cityId]);
			break;
		case 13:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAf[parent.activity.cityId]);
			break;
		case 14:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAg[parent.activity.cityId]);
			break;
		case 15:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAh[parent.activity.cityId]);
			break;
		case 16:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAi[parent.activity.cityId]);
			break;
		case 17:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAj[parent.activity.cityId]);
			break;
		case 18:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAk[parent.activity.cityId]);
			break;
		case 19:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAl[parent.activity.cityId]);
			break;
		case 20:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAm[parent.activity.cityId]);
			break;
		case 21:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAn[parent.activity.cityId]);
			break;
		case 22:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAo[parent.activity.cityId]);
			break;
		case 23:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAp[parent.activity.cityId]);
			break;
		case 24:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAq[parent.activity.cityId]);
			break;
		case 25:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAr[parent.activity.cityId]);
			break;
		case 26:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAs[parent.activity.cityId]);
			break;
		case 27:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAt[parent.activity.cityId]);
			break;
		case 28:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAu[parent.activity.cityId]);
			break;
		case 29:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAv[parent.activity.cityId]);
			break;
		case 30:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAw[parent.activity.cityId]);
			break;
		case 31:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAx[parent.activity.cityId]);
			break;
		case 32:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAy[parent.activity.cityId]);
			break;
		case 33:
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupAz[parent.activity.cityId]);
			break;		
		case 34:
			// Last table; a province list longer than 35 rows would reach positions with no
			// district table.
			parent.activity.setSpinnerEntries(parent.activity.districtSpinner, parent.activity.districtAdapter, parent.activity.textIdGroupBa[parent.activity.cityId]);
			break;		
		}
		// Each city change replaces the district listener; the new one keeps this city listener so
		// it can reach the activity through parent.parent.
		parent.activity.districtSpinner.setOnItemSelectedListener(new MyAddressAddDistrictListener(this));
	}

	/**
	 * Clearing the city selection leaves cityId, the city text and the district spinner as they
	 * were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
