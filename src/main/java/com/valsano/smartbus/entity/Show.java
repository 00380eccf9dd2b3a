/*
 * Holds a list of shows in the public data field, each Shows entry keeping its values as plain
 * strings behind getters and setters. Shows is a static nested class, so entries can be created on
 * their own without a Show instance. Numeric-looking values such as Cost and ScreenCount are kept
 * as strings, so callers must parse them before doing arithmetic.
 */
package com.valsano.smartbus.entity;

import java.util.List;

/**
 * 展示
 * 
 * 
 */
public class Show extends Base {

	/**
	 * Null until assigned; nothing here creates the list.
	 */
	public List<Shows> data;

	public static class Shows {
		/**
		 * Every field starts as an empty string, so a getter returns "" rather than null until its
		 * setter is called.
		 */
		private String  id = "";
		private String  Guid = "";
		private String  MemberGuid = "";
		private String  Status = "";
		private String  CommonTempGuid = "";
		private String  ShowType = "";
		private String  ShowContent = "";
		private String  CreateTime = "";
		private String  ShowUrl = "";
		private String  ScreenCount = "";
		/**
		 * Kept as one string; this class does not split or check it.
		 */
		private String  PkRangeGuids = "";
		private String  RangeDesc = "";
		/**
		 * A string, so a value like "1.5" must be parsed first; compared as text, "10" would come
		 * before "9".
		 */
		private String  Cost = "";
		private String  ShowRangeType = "";
		private String  SuccessTime = "";
		private String  PkRangeGuidsto = "";
		private String  CityName = "";
		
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
		public String getMemberGuid() {
			return MemberGuid;
		}
		public String getPkRangeGuids() {
			return PkRangeGuids;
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
		public void setId(String id) {
			this.id = id;
		}
		public void setMemberGuid(String memberGuid) {
			MemberGuid = memberGuid;
		}
		public void setPkRangeGuids(String pkRangeGuids) {
			PkRangeGuids = pkRangeGuids;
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

}
