/*
 * Holds a list of start-up advertisement records under the inherited BaseS type. Each record is a
 * flat set of text fields with matching get/set pairs and no logic, so any parsing of times, order
 * or status is left to callers.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class AppStartAd extends BaseS {

	/**
	 * Stays null until assigned, so callers must tell an unset list apart from an empty one.
	 */
	public List<AppStartAdModel> data;

	/**
	 * Static nested and Serializable, so records can be built and serialized without an enclosing
	 * AppStartAd instance.
	 */
	public static class AppStartAdModel implements Serializable {
		/**
		 * Every field starts as an empty string, so a value never set reads as "" rather than
		 * null, though a setter can still store null. The fields are public, so direct writes
		 * bypass the setters.
		 */
		public String Guid = "";
		public String ADName = "";
		public String ADImage = "";
		/**
		 * Begin and end times, play index and residence time are kept as raw text, and nothing
		 * here checks their format or range.
		 */
		public String ADBeginTime = "";
		public String ADEndTime = "";
		public String status = "";
		public String ADLinkUrl = "";
		public String ADDesc = "";
		public String PlayIndex = "";
		public String OnlyTag = "";
		public String readstatus = "";
		public String ResidenceTime = "";

		public String getGuid() {
			return Guid;
		}

		public void setGuid(String guid) {
			Guid = guid;
		}

		public String getADName() {
			return ADName;
		}

		public void setADName(String aDName) {
			ADName = aDName;
		}

		public String getADImage() {
			return ADImage;
		}

		public void setADImage(String aDImage) {
			ADImage = aDImage;
		}

		public String getADBeginTime() {
			return ADBeginTime;
		}

		public void setADBeginTime(String aDBeginTime) {
			ADBeginTime = aDBeginTime;
		}

		public String getADEndTime() {
			return ADEndTime;
		}

		public void setADEndTime(String aDEndTime) {
			this.ADEndTime = aDEndTime;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getADLinkUrl() {
			return ADLinkUrl;
		}

		public void setADLinkUrl(String aDLinkUrl) {
			ADLinkUrl = aDLinkUrl;
		}

		public String getADDesc() {
			return ADDesc;
		}

		public void setADDesc(String aDDesc) {
			ADDesc = aDDesc;
		}

		public String getPlayIndex() {
			return PlayIndex;
		}

		public void setPlayIndex(String playIndex) {
			PlayIndex = playIndex;
		}

		public String getOnlyTag() {
			return OnlyTag;
		}

		public void setOnlyTag(String onlyTag) {
			OnlyTag = onlyTag;
		}

		public String getReadstatus() {
			return readstatus;
		}

		public void setReadstatus(String readstatus) {
			this.readstatus = readstatus;
		}

		public String getResidenceTime() {
			return ResidenceTime;
		}

		public void setResidenceTime(String residenceTime) {
			ResidenceTime = residenceTime;
		}

	}



}
