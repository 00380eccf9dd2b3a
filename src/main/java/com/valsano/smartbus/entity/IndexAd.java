/*
 * Wraps a public list of ads. Each ad holds a name, image, link and description string, and the
 * constructor sets all four to "".
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class IndexAd extends Base{

	public List<Ad> data;

	public class Ad implements Serializable{
		
		private String ADName,ADImage,ADLinkUrl,ADDesc;

		/**
		 * This super() calls Object's constructor, which would run anyway; the four ad fields then
		 * start as "".
		 */
		public Ad() {
			super();
			this.ADName="";
			this.ADImage="";
			this.ADLinkUrl="";
			this.ADDesc="";
		}

		public String getADDesc() {
			return ADDesc;
		}

		public String getADImage() {
			return ADImage;
		}

		public String getADLinkUrl() {
			return ADLinkUrl;
		}

		public String getADName() {
			return ADName;
		}

		public void setADDesc(String aDDesc) {
			ADDesc = aDDesc;
		}

		public void setADImage(String aDImage) {
			ADImage = aDImage;
		}

		public void setADLinkUrl(String aDLinkUrl) {
			ADLinkUrl = aDLinkUrl;
		}

		public void setADName(String aDName) {
			ADName = aDName;
		}
	}
}
