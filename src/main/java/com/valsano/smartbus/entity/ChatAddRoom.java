/*
 * Wraps a single room-membership record under the inherited BaseS type; the record keeps private
 * text fields that are reached only through its get/set pairs.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

public class ChatAddRoom extends BaseS {

	/**
	 * Null until assigned.
	 */
	public AddRoomModel data;

	/**
	 * A non-static inner class, so creating an instance directly needs an enclosing ChatAddRoom,
	 * as in outer.new AddRoomModel().
	 */
	public class AddRoomModel implements Serializable {

		/**
		 * All fields start empty, so unset values read as "" rather than null.
		 */
		private String guid = "";
		private String chatguid = "";
		private String memberguid = "";
		private String isonline = "";
		private String state = "";
		private String allonline = "";

		public String getGuid() {
			return guid;
		}

		public void setGuid(String guid) {
			this.guid = guid;
		}

		public String getChatguid() {
			return chatguid;
		}

		public void setChatguid(String chatguid) {
			this.chatguid = chatguid;
		}

		public String getMemberguid() {
			return memberguid;
		}

		public void setMemberguid(String memberguid) {
			this.memberguid = memberguid;
		}

		public String getIsonline() {
			return isonline;
		}

		public void setIsonline(String isonline) {
			this.isonline = isonline;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getAllonline() {
			return allonline;
		}

		public void setAllonline(String allonline) {
			this.allonline = allonline;
		}

	}

}
