/*
 * Handles clicks on the bus route planning screen by reading and writing the activity's fields
 * directly. The swap button exchanges the start and end titles, points and coordinates, redraws
 * both inputs, records the new pair as route history through historyDao and then searches again.
 * Tapping either input opens BusSearchPoiActivity for a result. The start side uses 201 as both
 * the request code and "sort", and the end side uses 202, so result handling can tell which side
 * to fill.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.util.DateUtils;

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
		case R.id.imgSwap:// 反向切换地点
			// routeTitle, lastPoint and pendingCoords serve as the swap temporaries, so after a
			// swap each one holds the old start value and its previous contents are lost.
			activity.routeTitle = activity.startTitle;
			activity.startTitle = activity.endTitle;
			activity.endTitle = activity.routeTitle;

			activity.lastPoint = activity.startPoint;
			activity.startPoint = activity.endPoint;
			activity.endPoint = activity.lastPoint;

			activity.pendingCoords = activity.startCoords;
			activity.startCoords = activity.endCoords;
			activity.endCoords = activity.pendingCoords;

			activity.startInput.setText(activity.startTitle);
			activity.endInput.setText(activity.endTitle);

			// When the new start is the "my location" label, the start input gets the start icon
			// and the end input gets lctxt_icon_icon. Each icon's bounds are set to its minimum
			// size because setCompoundDrawables draws nothing without bounds.
			if (activity.startTitle.equals("我的位置")) {
				Drawable img = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_start);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				activity.startInput.setCompoundDrawables(img, null, null, null);
				activity.startInput.setCompoundDrawablePadding(10);

				Drawable img2 = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_icon);
				img2.setBounds(0, 0, img2.getMinimumWidth(),
						img2.getMinimumHeight());
				activity.endInput.setCompoundDrawables(img2, null, null, null);
				activity.endInput.setCompoundDrawablePadding(10);

			}
			// When the new end is the "my location" label, the end input takes the start icon and
			// the start input the end icon. If neither title matches, both inputs keep their
			// current icons.
			if (activity.endTitle.equals("我的位置")) {
				Drawable img = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_start);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				activity.endInput.setCompoundDrawables(img, null, null, null);
				activity.endInput.setCompoundDrawablePadding(10);

				Drawable img2 = activity.getResources().getDrawable(
						R.drawable.lctxt_icon_end);
				img2.setBounds(0, 0, img2.getMinimumWidth(),
						img2.getMinimumHeight());
				activity.startInput.setCompoundDrawables(img2, null, null, null);
				activity.startInput.setCompoundDrawablePadding(10);
			}
			// 保存历史记录
			activity.routeHistory = new BusRouteHistory();
			// The creation time is taken at the moment of the swap, and route info and other are
			// stored as empty strings.
			activity.routeHistory.setCreateTime(DateUtils.getCurrentDateTime());
			activity.routeHistory.setStartName(activity.startTitle);
			activity.routeHistory.setStartLatLng(activity.startCoords);
			activity.routeHistory.setEndName(activity.endTitle);
			activity.routeHistory.setEndLatLng(activity.endCoords);
			activity.routeHistory.setRouteCity(activity.cityName);
			activity.routeHistory.setRouteInfo("");
			activity.routeHistory.setRouteOther("");
			activity.historyDao.insertRoute(activity.routeHistory);

			// The search uses the already swapped points, and the history row is written before it
			// starts.
			activity.searchRoute(activity.startPoint, activity.endPoint, activity.cityName);
			break;
		case R.id.startInput:// 搜索出发地点
			intent.setClass(activity, BusSearchPoiActivity.class);
			bundle.putString("title", activity.startInput.getText().toString());
			bundle.putString("CityName", activity.cityName);
			bundle.putString("sort", "201");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 201);
			break;
		case R.id.endInput:// 搜索目的地点
			intent.setClass(activity, BusSearchPoiActivity.class);
			bundle.putString("title", activity.endInput.getText().toString());
			bundle.putString("CityName", activity.cityName);
			bundle.putString("sort", "202");
			bundle.putString("Type", "Route");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 202);
			break;
		case R.id.btnBack:// 退出
			activity.finish();
			break;
		default:
			break;
		}
	}

}
