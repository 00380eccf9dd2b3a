/*
 * Handles clicks on the search screen. The search button checks the trimmed keyword and starts a
 * line or place search. The list footer asks for confirmation before clearing saved history, and
 * the header finishes the activity.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;

class BusSearchClickListener implements View.OnClickListener {
	final BusSearchActivity activity;

	BusSearchClickListener(BusSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {

		case R.id.btnSearch:
			// Empty or whitespace-only input only shows a toast. Otherwise any previous results
			// are cleared before the network check, so old rows never mix with new ones.
			activity.keyword = activity.searchEdit.getText().toString().trim();
			if ("".equals(activity.keyword)) {
				ToastUtils.showToast(activity, "输入的内容不能为空");
			} else {
				if (activity.searchPoiInfos != null) {
					activity.searchPoiInfos.clear();
				}
				if (activity.appContext.isNetworkConnected()) {
					// The button is disabled and searching is flagged before the request. Type
					// "Index" selects a bus line search, and any other type selects a place
					// search.
					activity.searchButton.setEnabled(false);
					activity.searching = true;
					if (activity.type.equals("Index")) {
						activity.searchBusLine(activity.keyword);
					} else {
						activity.searchPoi(activity.keyword);
					}

				} else {
					// 网络异常
					ToastUtils.showToast(activity, "网络异常,请检查网络重试");
				}
			}
			break;
		case R.id.listFoot:// 清除记录
			DialogHelper.showDetailDialog(activity, "提示",
					"是否清除全部历史记录", "确定", "取消", new ClearHistoryCallback(this));
			break;
		case R.id.headerLayout:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
