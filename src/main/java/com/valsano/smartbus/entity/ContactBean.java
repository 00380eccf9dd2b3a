/*
 * Mutable holder for one phone contact, with a getter and setter for each field: display name,
 * formatted and raw number, lookup key, pinyin, sort key, state, photo id, contact id and a
 * selection value. Strings start as null and numbers as zero until set.
 */
package com.valsano.smartbus.entity;

/**
 * 手机通讯录联系人
 */
public class ContactBean {
	private String desplayName;
	private String formattedNumber;
	private String lookUpKey;
	private String phoneNum;
	private String pinyin;
	private String sortKey;
	private String state;
	private long photoId;
	private int contactId;
	/**
	 * Stored as an int, not a boolean; this class puts no limit on its value.
	 */
	private int selected;

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getFormattedNumber() {
		return formattedNumber;
	}

	public void setFormattedNumber(String formattedNumber) {
		this.formattedNumber = formattedNumber;
	}

	public String getLookUpKey() {
		return lookUpKey;
	}

	public void setLookUpKey(String lookUpKey) {
		this.lookUpKey = lookUpKey;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
