/*
 * Click handler for a row's delete icon. The adapter binds one per row with that row's group and
 * child positions, and a click removes the offline data of the city at that position in cityMap.
 */
package com.valsano.smartbus.ui;

import android.view.View;

class CityDeleteClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;

	final OfflineMapAdapter adapter;

	CityDeleteClickListener(OfflineMapAdapter aAdapter, int groupPos,
			int childPos) {
		this.adapter = aAdapter;
		this.groupPosition = groupPos;
		this.childPosition = childPos;
	}

	@Override
	public void onClick(View paramView) {
		// The name is looked up at click time, so it reflects cityMap as it is then.
		String cityName = this.adapter.activity.cityMap.get(groupPosition)
				.get(childPosition).getCity();
		this.adapter.activity.offlineMapManager.remove(cityName);
		return;
	}

}
