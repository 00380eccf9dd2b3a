/*
 * Holds one point of interest as nine string fields with a getter and setter for each, directly on
 * a class extending Base rather than behind a data field. Every field starts as an empty string,
 * so getters return "" rather than null until a setter assigns a value.
 */
package com.valsano.smartbus.entity;

/**
 * Poi信息
 * 
 * 
 */
public class SearchPoiInfo extends Base {

	private String  PoiID ="";
	private String  PoiName ="";
	private String  PoiInfo = "";
	/**
	 * Stored as one string; this class does no splitting, parsing or checking of it.
	 */
	private String  PoiLatLng = "";
	private String  PoiType = "";
	private String  PoiOther = "";
	private String  PoiCity ="";
	private String  PoiSearchType = "";
	/**
	 * Also a plain string; no date parsing happens here.
	 */
	private String  CreateTime = "";
	
	
	public String getCreateTime() {
		return CreateTime;
	}
	public String getPoiCity() {
		return PoiCity;
	}
	public String getPoiID() {
		return PoiID;
	}
	public String getPoiInfo() {
		return PoiInfo;
	}
	public String getPoiLatLng() {
		return PoiLatLng;
	}
	public String getPoiName() {
		return PoiName;
	}
	public String getPoiOther() {
		return PoiOther;
	}
	public String getPoiSearchType() {
		return PoiSearchType;
	}
	public String getPoiType() {
		return PoiType;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setPoiCity(String poiCity) {
		PoiCity = poiCity;
	}
	public void setPoiID(String poiID) {
		PoiID = poiID;
	}
	public void setPoiInfo(String poiInfo) {
		PoiInfo = poiInfo;
	}
	public void setPoiLatLng(String poiLatLng) {
		PoiLatLng = poiLatLng;
	}
	public void setPoiName(String poiName) {
		PoiName = poiName;
	}
	public void setPoiOther(String poiOther) {
		PoiOther = poiOther;
	}
	public void setPoiSearchType(String poiSearchType) {
		PoiSearchType = poiSearchType;
	}
	public void setPoiType(String poiType) {
		PoiType = poiType;
	}
	
	
}
