/*
 * Click handler for the route-planning screen. It swaps start and end (titles, points and
 * positions) and redraws the input icons. It opens BusSearchPoiActivity to pick either endpoint,
 * with request codes 201 and 202. It asks for confirmation before clearing history through
 * ClearHistoryDialogListener, and closes the screen on back.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.DialogHelper;

class IndexBusRouteClickListener implements View.OnClickListener {

	final IndexBusRouteActivity activity;

	IndexBusRouteClickListener(IndexBusRouteActivity indexBusRouteActivity) {
		super();
		activity = indexBusRouteActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		Drawable drawable = null;
		Drawable drawable1 = null;
		
		switch (v.getId()) {
		case R.id.mainpage_swap_button:// 交换起点和终点
			// Each three-step swap uses an activity field (pendingRoute, midPoint, midPos) as its
			// temporary, so after a swap those fields hold the old start values.
			activity.pendingRoute = activity.startTitle;
			activity.startTitle = activity.endTitle;
			activity.endTitle = activity.pendingRoute;
			activity.midPoint = activity.startPoint;
			activity.startPoint = activity.endPoint;
			activity.endPoint = activity.midPoint;
			activity.midPos = activity.startPos;
			activity.startPos = activity.endPos;
			activity.endPos = activity.midPos;
			
			// startTitle and endTitle must be non-null here, since equals is called on them next.
			activity.startInput.setText(activity.startTitle);
			activity.endInput.setText(activity.endTitle);
			// When the start is now the current location, its input gets the map-pin icon and the
			// end gets the gray arrow. The drawables need setBounds because setCompoundDrawables
			// draws them at their bounds.
			if (activity.startTitle.equals("我的位置")) {
				// 起点位置
				drawable = activity.getResources().getDrawable(R.drawable.img_position_map);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				activity.startInput.setCompoundDrawables(drawable, null, null, null);
				activity.startInput.setCompoundDrawablePadding(10);
				drawable1 = activity.getResources().getDrawable(R.drawable.img_forward_gray);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
				activity.endInput.setCompoundDrawables(drawable1, null, null, null);
				activity.endInput.setCompoundDrawablePadding(10);
			}
			// Mirror case for the end being the current location: the pin goes on the end and the
			// plain arrow on the start. If neither title is "我的位置", both icons stay as they were.
			if (activity.endTitle.equals("我的位置")) {
				// 终点位置
				drawable1 = activity.getResources().getDrawable(R.drawable.img_position_map);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
				activity.endInput.setCompoundDrawables(drawable1, null, null, null);
				activity.endInput.setCompoundDrawablePadding(10);
				
				drawable = activity.getResources().getDrawable(
						R.drawable.img_forward);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				activity.startInput.setCompoundDrawables(drawable, null, null, null);
				activity.startInput.setCompoundDrawablePadding(10);
			
			}
			break;
		case R.id.main_start_input:
			intent.setClass(activity, BusSearchPoiActivity.class);
			// The current text and city are passed along, and sort "201" matches the request code
			// used for the start point.
			bundle.putString("title", activity.startInput.getText().toString());
			bundle.putString("CityName", activity.cityName);
			bundle.putString("sort", "201");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 201);
			break;
		case R.id.main_end_input:
			// Same as the start case but with sort and request code 202 for the end point.
			intent.setClass(activity, BusSearchPoiActivity.class);
			bundle.putString("title", activity.endInput.getText().toString());
			bundle.putString("CityName", activity.cityName);
			bundle.putString("sort", "202");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 202);
			break;
		case R.id.busroutehistory_footer_layout:
			// The callback gets this listener so it can reach the activity's database helper,
			// history list and footer.
			DialogHelper.showDetailDialog(activity, "提示", "是否清除全部历史记录", "确定",
					"取消", new ClearHistoryDialogListener(this));
			break;
		case R.id.btn_back:
			activity.finish();
			break;
		default:
			break;

		}
	}
}
