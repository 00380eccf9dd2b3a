/*
 * Maps the personal-centre reply: data is a list of Center records, each holding the photo, sex,
 * counts, scores, diamonds, sign-in state, location names and invite code as strings with empty
 * defaults.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心信息
 */
public class UserCenter extends Base {
	/**
	 * A list even though each entry is a whole profile; it is null when nothing fills it.
	 */
	public List<Center> data;

	public static class Center implements Serializable {
		private String UserPhoto = "";
		private String Sex = "";
		private String ActiveCount = "";
		private String Score = "";
		private String ADCount = "";
		/**
		 * Field and getter both keep the spelling UserNickNmae.
		 */
		private String UserNickNmae = "";
		private String ProvinceName = "";
		private String CityName = "";
		private String AdScore = "";
		private String Diamonds = "";
		private String SignScore = "";
		/**
		 * A string, not a boolean, so callers must compare its text.
		 */
		private String IsSign = "";
		private String InviteCode = "";

		public String getUserPhoto() {
			return UserPhoto;
		}

		public String getSex() {
			return Sex;
		}

		public String getActiveCount() {
			return ActiveCount;
		}

		public String getScore() {
			return Score;
		}

		public String getADCount() {
			return ADCount;
		}

		public String getUserNickNmae() {
			return UserNickNmae;
		}

		public String getProvinceName() {
			return ProvinceName;
		}

		public String getCityName() {
			return CityName;
		}

		public String getAdScore() {
			return AdScore;
		}

		public String getDiamonds() {
			return Diamonds;
		}

		public String getSignScore() {
			return SignScore;
		}

		public String getIsSign() {
			return IsSign;
		}

		public String getInviteCode() {
			return InviteCode;
		}
	}
}
