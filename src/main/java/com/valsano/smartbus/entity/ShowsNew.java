/*
 * Holds one show record directly on a class extending Base, with nineteen string fields that each
 * have a getter and setter. It carries the same fields as Show.Shows plus NickName and HeadUrl,
 * but as a single flat object rather than a list behind a data field. Every field starts as an
 * empty string, so a getter returns "" rather than null until its setter runs; a setter given null
 * stores null.
 */
package com.valsano.smartbus.entity;

/**
 * 最新展示
 * 
 * 
 */
public class ShowsNew extends Base {

	/**
	 * The field name matches the setId parameter, so setId must assign through this.id; the other
	 * fields start with a capital letter, so their lower-case parameters do not shadow them.
	 */
	private String  id = "";
	private String  Guid = "";
	private String  MemberGuid = "";
	private String  Status = "";
	private String  CommonTempGuid = "";
	private String  ShowType = "";
	private String  ShowContent = "";
	/**
	 * CreateTime and SuccessTime are plain strings; no date parsing or checking happens in this
	 * class.
	 */
	private String  CreateTime = "";
	private String  ShowUrl = "";
	private String  ScreenCount = "";
	private String  PkRangeGuids = "";
	private String  RangeDesc = "";
	/**
	 * Cost and ScreenCount are strings, so they must be parsed before any arithmetic; compared as
	 * text, "10" would rank below "9".
	 */
	private String  Cost = "";
	private String  ShowRangeType = "";
	private String  SuccessTime = "";
	private String  PkRangeGuidsto = "";
	private String  CityName = "";
	/**
	 * NickName and HeadUrl are the two fields this class has beyond those of Show.Shows.
	 */
	private String  NickName = "";
	private String  HeadUrl = "";
	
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
	public String getHeadUrl() {
		return HeadUrl;
	}
	public String getId() {
		return id;
	}
	public String getMemberGuid() {
		return MemberGuid;
	}
	public String getNickName() {
		return NickName;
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
	public String getScreenCount() {
		return ScreenCount;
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
	public String getStatus() {
		return Status;
	}
	public String getSuccessTime() {
		return SuccessTime;
	}
	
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
	public void setGuid(String guid) {
		Guid = guid;
	}
	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemberGuid(String memberGuid) {
		MemberGuid = memberGuid;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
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
	public void setScreenCount(String screenCount) {
		ScreenCount = screenCount;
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
	public void setStatus(String status) {
		Status = status;
	}
	public void setSuccessTime(String successTime) {
		SuccessTime = successTime;
	}
	
	
}
