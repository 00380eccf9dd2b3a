/*
 * Handles clicks on the place picker. "My location" returns the activity's current coordinates and
 * sort straight to the caller, and map picking opens ChooseMapAddress with request code 5. The
 * footer asks for confirmation before clearing saved history, and the header finishes without a
 * result.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.DialogHelper;

class BusSearchPoiClickListener implements View.OnClickListener {
	final BusSearchPoiActivity activity;

	BusSearchPoiClickListener(BusSearchPoiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.startLayout:// 我的位置
			// name and pos match the keys set when a list row is picked, while sort is added only
			// on this path.
			intent.putExtra("name", "我的位置");
			intent.putExtra("pos", activity.currentLatLng);
			intent.putExtra("sort", activity.sort);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		case R.id.endLayout:// 地图选点
			intent.setClass(activity, ChooseMapAddress.class);
			bundle.putString("sort", activity.sort);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 5);
			break;
		case R.id.listFoot:// 清除记录
			DialogHelper.showDetailDialog(activity, "提示",
					"是否清除全部历史记录", "确定", "取消", new PoiClearHistoryCallback(this));
			break;
		case R.id.headerLayout:// 退出
			activity.finish();
			break;
		default:
			break;
		}
	}
}
