/*
 * On confirm, saves the city name given at construction through CityStore under "city" and shows
 * it in the map screen's city label. On cancel, stores "1" under "cancel" in the "position"
 * preferences.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.widget.DialogCallback;

class CityPickerCallback implements DialogCallback {
	final IndexMapActivity activity;
	/**
	 * onConfirm ignores its own str argument and uses this value.
	 */
	private final String cityName_strTmp;

	CityPickerCallback(IndexMapActivity indexmapActivity, String str) {
		this.activity = indexmapActivity;
		this.cityName_strTmp = str;
	}

	@Override
	public void onCancel() {
		PrefsUtils.putPref(activity.getApplication(), "position", "cancel", "1");
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onConfirm(String str, Dialog loadingDialog) {
		CityStore.save(activity, "city", this.cityName_strTmp);
		activity.cityText.setText(this.cityName_strTmp);
	}

}
