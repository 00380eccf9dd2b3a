/*
 * Fills MyProvinceActivity's list with the areas from a ProvinceFetchThread result, building a new
 * PrivinceAdapter each time.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.adapter.PrivinceAdapter;
import com.valsano.smartbus.entity.Privince;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ProvinceListHandler extends Handler {
	final MyProvinceActivity activity;

	ProvinceListHandler(MyProvinceActivity myProvinceActivity) {
		this.activity = myProvinceActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed for every message, including failures that are otherwise
		// ignored.
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		if (msg.what == 1) {
			Privince result = (Privince) msg.obj;
			List<Privince.Privinces> list = result.data;
			// An empty list keeps any previous adapter and shows a no-data toast instead.
			if (list.size() > 0) {
				activity.adapter = new PrivinceAdapter(activity.getApplicationContext(),
						list, activity.listView);
				activity.listView.setAdapter(activity.adapter);
			} else {
				ToastUtils.showToast(activity.getApplicationContext(), "暂无数据");
			}
		}
	}
}
