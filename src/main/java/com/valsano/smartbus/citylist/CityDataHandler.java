/*
 * Receives the fetch result on the handler's thread and acts only on what 1. It copies each city
 * name into cityList.cityNames in order and then calls buildIndex. A null list leaves cityNames
 * untouched, and an empty list replaces it with an empty array without rebuilding the index.
 */
package com.valsano.smartbus.citylist;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.entity.SmartbusCity;

import java.util.List;

class CityDataHandler extends Handler {
	final CityList cityList;

	CityDataHandler(CityList cityList) {
		super();
		this.cityList = cityList;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			SmartbusCity data = (SmartbusCity) msg.obj;
			List<SmartbusCity.smartBusCity> cityDatas = data.data;
			if (cityDatas != null) {
				cityList.cityNames = new String[cityDatas.size()];
				if (cityDatas.size() > 0) {
					for (int i = 0; i < cityDatas.size(); i++) {
						cityList.cityNames[i] = cityDatas.get(i).getCityname();
					}
					cityList.buildIndex();
				}
			}
			break;
		default:
			break;
		}
	}
}
