/*
 * Handles taps on search result rows. Each tapped row is first copied into a new SearchPoiInfo,
 * stamped with the current time, the city and search type "1", and saved through searchPoiDao. The
 * row's poi type and the activity's type then decide where to go. From the "Index" screen, types 1
 * and 3 open IndexMapSearchActivity for a result and type 2 opens BusLineInfoActivity. From any
 * other screen, only type 1 returns a name and position to the caller.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

class BusSearchItemClickListener implements AdapterView.OnItemClickListener {
	final BusSearchActivity activity;

	BusSearchItemClickListener(BusSearchActivity activity){
		this.activity = activity;
	}

	/**
	 * Holds the most recently saved row and is replaced on every tap.
	 */
	private SearchPoiInfo savedPoi;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position is used as a direct index into searchPoiInfos, so that list must stay in step
		// with the rows shown.
		String type = activity.searchPoiInfos.get(position).getPoiType();
		// 保存数据
		String saveLatLng = "";
		String saveTitle = "";
		String saveInfo = "";
		String saveOther = "";
		saveLatLng = activity.searchPoiInfos.get(position).getPoiLatLng();
		saveTitle = activity.searchPoiInfos.get(position).getPoiName();
		saveInfo = activity.searchPoiInfos.get(position).getPoiInfo();
		saveOther = activity.searchPoiInfos.get(position).getPoiOther();

		savedPoi = new SearchPoiInfo();
		savedPoi.setCreateTime(DateUtils.getCurrentDateTime());
		savedPoi.setPoiID(activity.searchPoiInfos.get(position).getPoiID());
		savedPoi.setPoiLatLng(saveLatLng);
		savedPoi.setPoiName(saveTitle);
		savedPoi.setPoiInfo(saveInfo);
		savedPoi.setPoiType(type);
		// Search type "1" marks entries saved from this screen. BusSearchPoiItemClickListener
		// saves with "2", and each clear-history callback deletes by one of these two values.
		savedPoi.setPoiSearchType("1");
		savedPoi.setPoiCity(activity.cityName);
		activity.searchPoiDao.savePoi(savedPoi);

		if (activity.type.equals("Index")) {
			// 主页面来源
			if (type.equals("1")) {
				// 兴趣点
				intent.setClass(activity, IndexMapSearchActivity.class);
				bundle.putString("Title", saveTitle);
				bundle.putString("Info", saveInfo);
				bundle.putString("Latlng", saveLatLng);
				bundle.putString("CityName", activity.cityName);
				bundle.putString("Type", type);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
			} else if (type.equals("2")) {
				// A line with an empty name shows a data error toast instead of opening the line
				// details.
				if (saveTitle.equals("")) {
					ToastUtils.showToast(activity.getApplication(),
							"数据异常!");
				} else {
					// 公交线路
					intent.setClass(activity, BusLineInfoActivity.class);
					bundle.putString("BusLineName", saveTitle);
					bundle.putString("StationName", "");
					bundle.putString("latlng", saveLatLng);
					bundle.putString("CityName", activity.cityName);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			} else if (type.equals("3")) {
				// 地址
				intent.setClass(activity, IndexMapSearchActivity.class);
				bundle.putString("Title", saveTitle);
				bundle.putString("Info", saveInfo);
				bundle.putString("Latlng", saveLatLng);
				bundle.putString("CityName", activity.cityName);
				bundle.putString("Type", type);
				// Only the address case passes the row's other field.
				bundle.putString("Other", saveOther);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
			}
		} else {
			// Outside the index screen, rows of any other type are still saved, but nothing else
			// happens and the activity stays open.
			if (type.equals("1")) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putString("name", saveTitle);
				bundle.putString("pos", saveLatLng);
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
