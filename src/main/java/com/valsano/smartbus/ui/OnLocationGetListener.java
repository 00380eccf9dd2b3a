package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.PositionEntity;

/**
 * Callback for location results: onLocationGet receives coordinates, and onRegecodeGet receives
 * coordinates along with the address.
 */
public interface OnLocationGetListener {
	/**
	 * 获取经纬度值
	 * 
	 * @param loc
	 */
	void onLocationGet(PositionEntity loc);

	/**
	 * 获取经纬度值和地址
	 * 
	 * @param po
	 */
	void onRegecodeGet(PositionEntity po);
}
