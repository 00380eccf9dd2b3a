/*
 * List response where each BlackListModel carries a contact id, nickname, remark, photo and sex as
 * strings, all starting empty and exposed only through getters.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 黑名单
 */
public class BlackList extends Base {
	public List<BlackListModel> data;

	public static class BlackListModel implements Serializable {
		private String contactsguid = "";
		private String nickname = "";
		private String usernameremark = "";
		private String photo = "";
		private String sex = "";

		public String getContactsguid() {
			return contactsguid;
		}

		public String getNickname() {
			return nickname;
		}

		public String getUsernameremark() {
			return usernameremark;
		}

		public String getPhoto() {
			return photo;
		}

		public String getSex() {
			return sex;
		}
	}
}
