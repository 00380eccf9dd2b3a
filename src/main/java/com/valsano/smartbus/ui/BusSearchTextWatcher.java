/*
 * Drives the search screen as the text changes, copying it into both currentText and keyword.
 * Empty text clears the results and reloads history. Non-empty text clears them and, when the
 * network is up, searches bus lines on the "Index" screen or places elsewhere; without a network
 * it shows a toast.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valsano.smartbus.util.ToastUtils;

class BusSearchTextWatcher implements TextWatcher {
	final BusSearchActivity activity;

	BusSearchTextWatcher(BusSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// 得到输入的内容
		activity.currentText = editable.toString();
		activity.keyword = activity.currentText;
		// 输入的内容发生改变的时候
		if (activity.currentText.equals("")) {
			if (activity.searchPoiInfos != null) {
				activity.searchPoiInfos.clear();
			}
			activity.loadHistory();

		} else {
			// A new search starts on every text change, so typing three characters starts three
			// searches.
			if (activity.appContext.isNetworkConnected()) {
				if (activity.searchPoiInfos != null) {
					activity.searchPoiInfos.clear();
				}
				if (activity.type.equals("Index")) {
					activity.searchBusLine(activity.currentText);
				} else {
					activity.searchPoi(activity.currentText);
				}
			} else {
				if (activity.searchPoiInfos != null) {
					activity.searchPoiInfos.clear();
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
			// With an empty field the hint follows sort: 201 shows start and 202 shows
			// destination.
			if (activity.sort.equals("201")) {
				activity.searchEdit.setHint("起始地");
			} else if (activity.sort.equals("202")) {
				activity.searchEdit.setHint("目的地");
			}
		}
	}
}
