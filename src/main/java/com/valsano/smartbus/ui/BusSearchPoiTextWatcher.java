/*
 * Drives the place picker as the user types. An empty field clears the results and reloads
 * history. Non-empty text clears the results and runs a place search when the network is up, or
 * shows a network toast when it is not.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valsano.smartbus.util.ToastUtils;

class BusSearchPoiTextWatcher implements TextWatcher {
	final BusSearchPoiActivity activity;

	BusSearchPoiTextWatcher(BusSearchPoiActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// 得到输入的内容
		activity.keyword = editable.toString();
		// 输入的内容发生改变的时候
		if (activity.keyword.equals("")) {
			// The list is cleared in every branch, so with no network it is left empty rather than
			// showing old matches.
			if (activity.poiList != null) {
				activity.poiList.clear();
			}
			activity.loadHistory();

		} else {
			if (activity.appContext.isNetworkConnected()) {
				if (activity.poiList != null) {
					activity.poiList.clear();
				}
				activity.searchPoi(activity.keyword);
			} else {
				if (activity.poiList != null) {
					activity.poiList.clear();
				}
				// 网络异常
				ToastUtils.showToast(activity, "网络异常,请检查网络重试");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 编辑内容为空
		if (s.length() <= 0) {
			// Once the field is empty, the hint names the side being chosen: start for sort 201
			// and destination for 202. Any other sort keeps the current hint.
			if (activity.sort.equals("201")) {
				activity.searchEdit.setHint("起始地");
			} else if (activity.sort.equals("202")) {
				activity.searchEdit.setHint("目的地");
			}
		}
	}

}
