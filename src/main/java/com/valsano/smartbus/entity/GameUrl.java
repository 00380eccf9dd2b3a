/*
 * Wraps a public list of game link entries. Each entry holds eight strings (link name, link,
 * status, phone type, name, subtitle, icon, login flag), and the constructor defaults each of them
 * to "".
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class GameUrl extends Base{
	
	/**
	 * Public and null until assigned.
	 */
	public List<GameUrls> data;

	/**
	 * Unlike the other nested entity classes shown, this one is static, so an entry can be created
	 * without a GameUrl instance. It is Serializable, and all of its fields are Strings.
	 */
	public static class GameUrls implements Serializable {
		
		private String UrlName,Url,Status,PhoneType,Name,Subtitle,Icon,IsLogin;

		public GameUrls() {
			this.UrlName="";
			this.Url="";
			this.Status="";
			this.PhoneType="";
			this.Name="";
			this.Subtitle="";
			this.Icon="";
			this.IsLogin="";
		}

		public String getIcon() {
			return Icon;
		}

		public String getIsLogin() {
			return IsLogin;
		}

		public String getName() {
			return Name;
		}

		public String getPhoneType() {
			return PhoneType;
		}

		public String getStatus() {
			return Status;
		}

		public String getSubtitle() {
			return Subtitle;
		}

		public String getUrl() {
			return Url;
		}

		public String getUrlName() {
			return UrlName;
		}

		public void setIcon(String icon) {
			Icon = icon;
		}

		public void setIsLogin(String isLogin) {
			IsLogin = isLogin;
		}

		public void setName(String name) {
			Name = name;
		}

		public void setPhoneType(String phoneType) {
			PhoneType = phoneType;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public void setSubtitle(String subtitle) {
			Subtitle = subtitle;
		}

		public void setUrl(String url) {
			Url = url;
		}

		public void setUrlName(String urlName) {
			UrlName = urlName;
		}
	}

}
