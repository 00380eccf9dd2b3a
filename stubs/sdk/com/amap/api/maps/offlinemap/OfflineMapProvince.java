// Stand-in for an AMap offline map province: its cities and their combined state; not the real SDK.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {

	private final String provinceName;
	private final ArrayList<OfflineMapCity> cityList;

	OfflineMapProvince(String provinceName, ArrayList<OfflineMapCity> cityList) {
		this.provinceName = provinceName;
		this.cityList = cityList;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public ArrayList<OfflineMapCity> getCityList() {
		return cityList;
	}

	public long getSize() {
		long size = 0;
		for (OfflineMapCity c : cityList) {
			size += c.getSize();
		}
		return size;
	}

	public int getState() {
		int[] order = {OfflineMapStatus.LOADING, OfflineMapStatus.UNZIP, OfflineMapStatus.WAITING, OfflineMapStatus.PAUSE, OfflineMapStatus.STOP};
		for (int state : order) {
			for (OfflineMapCity c : cityList) {
				if (c.getState() == state) {
					return state;
				}
			}
		}
		for (OfflineMapCity c : cityList) {
			if (c.getState() != OfflineMapStatus.SUCCESS) {
				return OfflineMapStatus.NOT_DOWNLOADED;
			}
		}
		return OfflineMapStatus.SUCCESS;
	}

	public int getcompleteCode() {
		int sum = 0;
		for (OfflineMapCity c : cityList) {
			sum += c.getcompleteCode();
		}
		return cityList.isEmpty() ? 0 : sum / cityList.size();
	}
}
