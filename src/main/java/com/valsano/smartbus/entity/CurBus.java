/*
 * Tracks a bus's current stop index, its slot in a bus collection, a distance and
 * latitude/longitude strings, all through plain accessors with no checks on range.
 */
package com.valsano.smartbus.entity;

/**
 * 当前所有车辆基本信息
 */
public class CurBus extends Base{
	
	private int iCur=0,iIndex=0;//默认当前公交当前站为0 公交集合索引为0
	
    private float distance=0.0f;//距离
	
	private String Lat="",Lng="";//默认经纬度为空

	public float getDistance() {
		return distance;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}

	/**
	 * The accessor names keep the lower-case i prefix (getiCur, getiIndex); renaming the fields
	 * this way would change the method names callers use.
	 */
	public int getiCur() {
		return iCur;
	}

	public int getiIndex() {
		return iIndex;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public void setiCur(int iCur) {
		this.iCur = iCur;
	}

	public void setiIndex(int iIndex) {
		this.iIndex = iIndex;
	}

	
}
