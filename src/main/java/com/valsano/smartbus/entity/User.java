/*
 * Holds user details in the public data field as a static nested Data with string fields and one
 * boolean flag, each behind a getter and setter.
 */
package com.valsano.smartbus.entity;

public class User extends Base {

	/**
	 * Null until assigned; nothing here creates it.
	 */
	public Data data;

	public static class Data {
		/**
		 * UserGuid and Token are public and also have getters and setters, so direct field access
		 * and the accessors read and write the same value.
		 */
		public String UserGuid = "";
		public String Token = "";
		private String mobile = "";
		/**
		 * Starts false; its accessors are isRememberMe and setRememberMe, following the boolean
		 * getter naming.
		 */
		private boolean isRememberMe = false;
		private String Photo = "";
		private String Nickname = "";
		private String InviteCode = "";
		private String Sex = "";

		public String getInviteCode() {
			return InviteCode;
		}

		public String getMobile() {
			return mobile;
		}

		public String getNickname() {
			return Nickname;
		}

		public String getPhoto() {
			return Photo;
		}

		public String getSex() {
			return Sex;
		}

		public String getToken() {
			return Token;
		}

		public String getUserGuid() {
			return UserGuid;
		}

		public boolean isRememberMe() {
			return isRememberMe;
		}

		public void setInviteCode(String inviteCode) {
			InviteCode = inviteCode;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setNickname(String nickname) {
			Nickname = nickname;
		}

		public void setPhoto(String photo) {
			Photo = photo;
		}

		public void setRememberMe(boolean isRememberMe) {
			this.isRememberMe = isRememberMe;
		}

		public void setSex(String sex) {
			Sex = sex;
		}

		public void setToken(String token) {
			Token = token;
		}

		public void setUserGuid(String userGuid) {
			UserGuid = userGuid;
		}

	}

}
