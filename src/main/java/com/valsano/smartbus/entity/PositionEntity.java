/*
 * Public mutable fields; the coordinates default to 0.0 and the strings to null.
 */
package com.valsano.smartbus.entity;

/**
 * 定位结果：经纬度、城市、省份和地址（city 也携带 "网络异常"/"授予定位权限" 两种失败标记）
 */
public class PositionEntity {
	public double latitue;
	public double longitude;
	public String city;
	public String province;
	public String address;
}
