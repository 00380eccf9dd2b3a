package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.util.DateUtils;

/**
 * Click handler for the route screen: swaps start and end, opens the place search for either end,
 * or closes the screen.
 */
class BusRouteClickListener implements View.OnClickListener {
	final BusRouteActivity activity;

	BusRouteClickListener(BusRouteActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tab_route_reverse_btn:// 反向切换地点
			// The names, points and LatLngs are swapped as three parallel pairs through the
			// activity's temp fields, so all three must be swapped together or the search runs on
			// mismatched ends.
			activity.tempName = activity.startName;
			activity.startName = activity.endName;
			activity.endName = activity.tempName;

			activity.tempPoint = activity.startPoint;
			activity.startPoint = activity.endPoint;
			activity.endPoint = activity.tempPoint;

			activity.tempLatLng = activity.startLatLng;
			activity.startLatLng = activity.endLatLng;
			activity.endLatLng = activity.tempLatLng;

			activity.startText.setText(activity.startName);
			activity.endText.setText(activity.endName);

			// After a swap, the end holding "我的位置" gets the start icon and the other end gets a
			// marker icon; if neither name matches, the icons stay as they were.
			if (activity.startName.equals("我的位置")) {
				Drawable img = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_start);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				activity.startText.setCompoundDrawables(img, null, null, null);
				activity.startText.setCompoundDrawablePadding(10);

				Drawable img2 = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_icon);
				img2.setBounds(0, 0, img2.getMinimumWidth(),
						img2.getMinimumHeight());
				activity.endText.setCompoundDrawables(img2, null, null, null);
				activity.endText.setCompoundDrawablePadding(10);

			}
			if (activity.endName.equals("我的位置")) {
				Drawable img = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_start);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				activity.endText.setCompoundDrawables(img, null, null, null);
				activity.endText.setCompoundDrawablePadding(10);

				Drawable img2 = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_end);
				img2.setBounds(0, 0, img2.getMinimumWidth(),
						img2.getMinimumHeight());
				activity.startText.setCompoundDrawables(img2, null, null, null);
				activity.startText.setCompoundDrawablePadding(10);
			}
			// 保存历史记录
			activity.routeHistory = new BusRouteHistory();
			// Every swap writes a new history row, so repeated swaps store duplicate rows with the
			// ends reversed.
			activity.routeHistory.setCreateTime(DateUtils.getCurrentDateTime());
			activity.routeHistory.setStartName(activity.startName);
			activity.routeHistory.setStartLatLng(activity.startLatLng);
			activity.routeHistory.setEndName(activity.endName);
			activity.routeHistory.setEndLatLng(activity.endLatLng);
			activity.routeHistory.setRouteCity(activity.cityName);
			activity.routeHistory.setRouteInfo("");
			activity.routeHistory.setRouteOther("");
			activity.routeHistoryDao.insert(activity.routeHistory);

			// The search uses the already swapped points, so it must run after the swap above.
			activity.searchRoute(activity.startPoint, activity.endPoint, activity.cityName);
			break;
		case R.id.tab_route_start_btn:// 搜索出发地点
			intent.setClass(activity, BusSearchPoiActivity.class);
			bundle.putString("title", activity.startText.getText().toString());
			bundle.putString("CityName", activity.cityName);
			// The "sort" value matches the request code 201, so the result handler can tell which
			// end was picked.
			bundle.putString("sort", "201");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 201);
			break;
		case R.id.tab_route_end_btn:// 搜索目的地点
			intent.setClass(activity, BusSearchPoiActivity.class);
			bundle.putString("title", activity.endText.getText().toString());
			bundle.putString("CityName", activity.cityName);
			// Uses 202 for both "sort" and the request code, marking the destination end.
			bundle.putString("sort", "202");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 202);
			break;
		case R.id.bar_btn_back:// 退出
			activity.finish();
			break;
		default:
			break;
		}
	}

}
