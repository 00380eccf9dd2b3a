package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row's view to MyProvinceActivity.selectProvince. Position and id go unused.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final MyProvinceActivity activity;

	ProvinceItemClickListener(MyProvinceActivity myProvinceActivity) {
		this.activity = myProvinceActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectProvince(view);
	}
}
