/*
 * Holds an invite code, phone number and nickname with plain accessors. It does not extend Base
 * and sets no defaults, so each getter returns null until its setter is called.
 */
package com.valsano.smartbus.entity;

public class ContactInvite {
	
	private String inviteCode,invitePhone,nickName;

	public String getInviteCode() {
		return inviteCode;
	}

	public String getInvitePhone() {
		return invitePhone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setInvitePhone(String invitePhone) {
		this.invitePhone = invitePhone;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
