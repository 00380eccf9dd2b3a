/*
 * Carries a list of chat room records whose public text fields start empty and can be read either
 * directly or through accessors.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class ChatRoom extends BaseS {

	
	public List<ChatRoomModel> data;

	/**
	 * Inner rather than static, so constructing one directly needs an enclosing ChatRoom instance.
	 */
	public class ChatRoomModel {

		public String roomname = "";
		public String guid = "";
		public String cityid = "";
		public String gid = "";

		public String getRoomname() {
			return roomname;
		}

		public void setRoomname(String roomname) {
			this.roomname = roomname;
		}

		public String getGuid() {
			return guid;
		}

		public void setGuid(String guid) {
			this.guid = guid;
		}

		public String getCityid() {
			return cityid;
		}

		public void setCityid(String cityid) {
			this.cityid = cityid;
		}

	}

}
