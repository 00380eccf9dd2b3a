/*
 * Holds one chat record as a flat set of string fields on top of Base. The fields cover the
 * receiver, the sender, display settings, range, cost, coordinates, timestamps and red-packet
 * figures. The constructor sets every field to an empty string, so a freshly built object returns
 * "" rather than null from each getter. Each getter and setter reads or writes exactly one field,
 * with no validation or conversion, so a value is always whatever the last setter call stored.
 */
package com.valsano.smartbus.entity;

public class ChatMessage extends Base{
	
     /**
      * All thirty-five fields share one String declaration, including those whose names suggest
      * numbers or coordinates (Cost, ScreenCount, Longitude, Latitude, RedPacketNum,
      * RedPacketPrice). A caller doing arithmetic must parse them first, and the "" default makes
      * Integer.parseInt or Float.parseFloat throw NumberFormatException.
      */
     private String id,Guid,ReceiveMemberGuid ,ReceiveNickName ,ReceiveSex,ReceiveRegisterID,
    		 ReceiveRGuid,ReceiveTime,ReceivePhoto,ReceivePic,ReceiveContent,Type,Sort,
    		 SendMemberGuid,SendNickName,CityName,Status,CommonTempGuid,ShowType,ShowContent,
    		 ShowUrl,ScreenCount,PkRangeGuids,RangeDesc,Cost,ShowRangeType,PkRangeGuidsto,
    		 Longitude,Latitude,CreateTime,SuccessTime,Test1,Test2,RedPacketNum,RedPacketPrice;
	
	/**
	 * Assigns "" to each of the thirty-five fields. A field added to the declaration but not
	 * assigned here would start as null, unlike every other field.
	 */
	public ChatMessage() {
		this.id="";
		this.Guid="";
		this.ReceiveMemberGuid="";
		this.ReceiveNickName="";
		this.ReceiveSex="";
		this.ReceiveRegisterID="";
		this.ReceiveRGuid="";
		this.ReceiveTime="";
		this.ReceivePhoto="";
		this.ReceivePic="";
		this.ReceiveContent="";
		this.Type="";
		this.Sort="";
		this.SendMemberGuid="";
		this.SendNickName="";
		this.CityName="";
		this.Status="";
		this.CommonTempGuid="";
		this.ShowType="";
		this.ShowContent="";
		this.ShowUrl="";
		this.ScreenCount="";
		this.PkRangeGuids="";
		this.RangeDesc="";
		this.Cost="";
		this.ShowRangeType="";
		this.PkRangeGuidsto="";
		this.Longitude="";
		this.Latitude="";
		this.CreateTime="";
		this.SuccessTime="";
		this.Test1="";
		this.Test2="";
		this.RedPacketNum="";
		this.RedPacketPrice="";
	}
	/**
	 * Getters return the stored reference unchanged: "" until a setter runs, and null if null was
	 * later set.
	 */
	public String getCityName() {
		return CityName;
	}
	public String getCommonTempGuid() {
		return CommonTempGuid;
	}
	public String getCost() {
		return Cost;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getGuid() {
		return Guid;
	}
	public String getId() {
		return id;
	}
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getPkRangeGuids() {
		return PkRangeGuids;
	}
	public String getPkRangeGuidsto() {
		return PkRangeGuidsto;
	}
	public String getRangeDesc() {
		return RangeDesc;
	}
	public String getReceiveContent() {
		return ReceiveContent;
	}
	public String getReceiveMemberGuid() {
		return ReceiveMemberGuid;
	}
	public String getReceiveNickName() {
		return ReceiveNickName;
	}
	public String getReceivePhoto() {
		return ReceivePhoto;
	}
	public String getReceivePic() {
		return ReceivePic;
	}
	public String getReceiveRGuid() {
		return ReceiveRGuid;
	}
	public String getReceiveRegisterID() {
		return ReceiveRegisterID;
	}
	public String getReceiveSex() {
		return ReceiveSex;
	}
	public String getReceiveTime() {
		return ReceiveTime;
	}
	public String getRedPacketNum() {
		return RedPacketNum;
	}
	public String getRedPacketPrice() {
		return RedPacketPrice;
	}
	public String getScreenCount() {
		return ScreenCount;
	}
	public String getSendMemberGuid() {
		return SendMemberGuid;
	}
	public String getSendNickName() {
		return SendNickName;
	}
	public String getShowContent() {
		return ShowContent;
	}
	public String getShowRangeType() {
		return ShowRangeType;
	}
	public String getShowType() {
		return ShowType;
	}
	public String getShowUrl() {
		return ShowUrl;
	}
	public String getSort() {
		return Sort;
	}
	public String getStatus() {
		return Status;
	}
	public String getSuccessTime() {
		return SuccessTime;
	}
	public String getTest1() {
		return Test1;
	}
	public String getTest2() {
		return Test2;
	}
	public String getType() {
		return Type;
	}
	/**
	 * Setters store the given value as-is; null is accepted and replaces the empty-string default
	 * for that field.
	 */
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public void setCommonTempGuid(String commonTempGuid) {
		CommonTempGuid = commonTempGuid;
	}
	public void setCost(String cost) {
		Cost = cost;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	/**
	 * The parameter is lower-camel while the field starts upper-case, so the plain assignment
	 * already targets the field.
	 */
	public void setGuid(String guid) {
		Guid = guid;
	}
	/**
	 * Field and parameter are both named id, so this.id is required; without it the parameter
	 * would be assigned to itself and the field would keep its old value.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public void setPkRangeGuids(String pkRangeGuids) {
		PkRangeGuids = pkRangeGuids;
	}
	public void setPkRangeGuidsto(String pkRangeGuidsto) {
		PkRangeGuidsto = pkRangeGuidsto;
	}
	public void setRangeDesc(String rangeDesc) {
		RangeDesc = rangeDesc;
	}
	public void setReceiveContent(String receiveContent) {
		ReceiveContent = receiveContent;
	}
	public void setReceiveMemberGuid(String receiveMemberGuid) {
		ReceiveMemberGuid = receiveMemberGuid;
	}
	public void setReceiveNickName(String receiveNickName) {
		ReceiveNickName = receiveNickName;
	}
	public void setReceivePhoto(String receivePhoto) {
		ReceivePhoto = receivePhoto;
	}
	public void setReceivePic(String receivePic) {
		ReceivePic = receivePic;
	}
	public void setReceiveRGuid(String receiveRGuid) {
		ReceiveRGuid = receiveRGuid;
	}
	public void setReceiveRegisterID(String receiveRegisterID) {
		ReceiveRegisterID = receiveRegisterID;
	}
	public void setReceiveSex(String receiveSex) {
		ReceiveSex = receiveSex;
	}
	public void setReceiveTime(String receiveTime) {
		ReceiveTime = receiveTime;
	}
	public void setRedPacketNum(String redPacketNum) {
		RedPacketNum = redPacketNum;
	}
	public void setRedPacketPrice(String redPacketPrice) {
		RedPacketPrice = redPacketPrice;
	}
	public void setScreenCount(String screenCount) {
		ScreenCount = screenCount;
	}
	public void setSendMemberGuid(String sendMemberGuid) {
		SendMemberGuid = sendMemberGuid;
	}
	public void setSendNickName(String sendNickName) {
		SendNickName = sendNickName;
	}
	public void setShowContent(String showContent) {
		ShowContent = showContent;
	}
	public void setShowRangeType(String showRangeType) {
		ShowRangeType = showRangeType;
	}
	public void setShowType(String showType) {
		ShowType = showType;
	}
	public void setShowUrl(String showUrl) {
		ShowUrl = showUrl;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public void setSuccessTime(String successTime) {
		SuccessTime = successTime;
	}
	public void setTest1(String test1) {
		Test1 = test1;
	}
	public void setTest2(String test2) {
		Test2 = test2;
	}
	public void setType(String type) {
		Type = type;
	}
	
	

}
