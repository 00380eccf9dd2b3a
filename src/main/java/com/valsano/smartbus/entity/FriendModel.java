/*
 * Holds one cached contact row as plain strings, each starting as an empty string rather than
 * null, with a getter and a setter for every field. CityAdapter groups rows by sortLetter and
 * shows usernameremark as the name unless it is blank, falling back to nickname.
 */
package com.valsano.smartbus.entity;

/**
 * 好友（本地通讯录缓存）
 */
public class FriendModel {
	private String memberguid = "";
	private String contactsguid = "";
	private String nickname = "";
	private String sex = "";
	private String photo = "";
	private String usernameremark = "";
	private String createtime = "";
	private String state = "";
	/**
	 * Must hold at least one character before CityAdapter reads it, because its
	 * getPositionForSection and getView call charAt(0), which throws on the empty default.
	 */
	private String sortLetter = "";

	public String getMemberguid() {
		return memberguid;
	}

	public void setMemberguid(String memberguid) {
		this.memberguid = memberguid;
	}

	public String getContactsguid() {
		return contactsguid;
	}

	public void setContactsguid(String contactsguid) {
		this.contactsguid = contactsguid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUsernameremark() {
		return usernameremark;
	}

	public void setUsernameremark(String usernameremark) {
		this.usernameremark = usernameremark;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
