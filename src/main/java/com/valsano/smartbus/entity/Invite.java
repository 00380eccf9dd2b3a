/*
 * Holds two public lists of InviteHistory entries (data and invitedata) plus a top-level diamonds
 * string defaulting to "". InviteHistory has seven string fields, including diamondsLevel.
 * InviteHistory1 has the same fields minus diamondsLevel. Both nested classes are inner and
 * Serializable, and their constructors set every field to "".
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class Invite extends Base{
	
	/**
	 * Both lists share the element type InviteHistory and stay null until assigned, so each needs
	 * its own null check.
	 */
	public List<InviteHistory> data;
	public List<InviteHistory> invitedata;
	/**
	 * Separate from the per-entry diamonds field inside InviteHistory; setting one does not change
	 * the other.
	 */
	public String diamonds="";

	public class InviteHistory implements Serializable{
		
		private String InvitePhone, InviteStatus, CreateDate, diamonds, guid, NickName, diamondsLevel;

		
		/**
		 * The call to super() reaches Object's constructor; the seven fields then start as "",
		 * diamondsLevel included.
		 */
		public InviteHistory() {
			super();
			this.InvitePhone = "";
			this.InviteStatus = "";
			this.CreateDate = "";
			this.diamonds = "";
			this.guid = "";
			this.NickName = "";
			this.diamondsLevel = "";
		}

		public String getCreateDate() {
			return CreateDate;
		}

		public String getDiamonds() {
			return diamonds;
		}

		public String getDiamondsLevel() {
			return diamondsLevel;
		}

		public String getGuid() {
			return guid;
		}

		public String getInvitePhone() {
			return InvitePhone;
		}

		public String getInviteStatus() {
			return InviteStatus;
		}

		public String getNickName() {
			return NickName;
		}

		public void setCreateDate(String createDate) {
			CreateDate = createDate;
		}

		/**
		 * Fields whose names start lower-case (diamonds, diamondsLevel, guid) match their
		 * parameter names exactly, so these setters need this.
		 */
		public void setDiamonds(String diamonds) {
			this.diamonds = diamonds;
		}

		public void setDiamondsLevel(String diamondsLevel) {
			this.diamondsLevel = diamondsLevel;
		}

		public void setGuid(String guid) {
			this.guid = guid;
		}

		public void setInvitePhone(String invitePhone) {
			InvitePhone = invitePhone;
		}

		public void setInviteStatus(String inviteStatus) {
			InviteStatus = inviteStatus;
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}
	}

	/**
	 * Mirrors InviteHistory without diamondsLevel. The lists above are typed to InviteHistory, so
	 * instances of this class cannot be stored in them.
	 */
	public class InviteHistory1 implements Serializable{
		
		private String InvitePhone, InviteStatus, CreateDate, diamonds, guid, NickName;

		
		public InviteHistory1() {
			super();
			this.InvitePhone = "";
			this.InviteStatus = "";
			this.CreateDate = "";
			this.diamonds = "";
			this.guid = "";
			this.NickName = "";
		}

		public String getCreateDate() {
			return CreateDate;
		}

		public String getDiamonds() {
			return diamonds;
		}

		public String getGuid() {
			return guid;
		}

		public String getInvitePhone() {
			return InvitePhone;
		}

		public String getInviteStatus() {
			return InviteStatus;
		}

		public String getNickName() {
			return NickName;
		}

		public void setCreateDate(String createDate) {
			CreateDate = createDate;
		}

		public void setDiamonds(String diamonds) {
			this.diamonds = diamonds;
		}

		public void setGuid(String guid) {
			this.guid = guid;
		}

		public void setInvitePhone(String invitePhone) {
			InvitePhone = invitePhone;
		}

		public void setInviteStatus(String inviteStatus) {
			InviteStatus = inviteStatus;
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}
	}

}
