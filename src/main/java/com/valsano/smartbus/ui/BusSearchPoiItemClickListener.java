/*
 * Saves a tapped place row as history with type "1" and search type "2", then returns its name and
 * position to the caller and closes.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.DateUtils;

class BusSearchPoiItemClickListener implements AdapterView.OnItemClickListener {
	private SearchPoiInfo savedPoi;
	final BusSearchPoiActivity activity;

	BusSearchPoiItemClickListener(BusSearchPoiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 保存数据
		String saveTitle = "";
		String saveLatLng = "";
		// position is a direct index into poiList, which must match the rows shown.
		saveTitle = activity.poiList.get(position).getPoiName();
		saveLatLng = activity.poiList.get(position).getPoiLatLng();

		savedPoi = new SearchPoiInfo();
		savedPoi.setCreateTime(DateUtils.getCurrentDateTime());
		savedPoi.setPoiID(activity.poiList.get(position).getPoiID());
		savedPoi.setPoiLatLng(saveLatLng);
		savedPoi.setPoiName(saveTitle);
		savedPoi.setPoiInfo(activity.poiList.get(position).getPoiInfo());
		savedPoi.setPoiType("1");
		savedPoi.setPoiSearchType("2");
		savedPoi.setPoiCity(activity.cityName);
		// 数据库持久化

		activity.searchPoiDao.savePoi(savedPoi);
		// 设置返回值
		Intent intent = activity.getIntent();
		// The result reuses the intent that started this activity, so the extras it arrived with,
		// such as those BusRouteClickListener sets, go back alongside name and pos.
		Bundle bundle = new Bundle();
		bundle.putString("name", saveTitle);
		bundle.putString("pos", saveLatLng);
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		// 退出当前Activity
		activity.finish();
	}
}
