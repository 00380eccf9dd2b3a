/*
 * Holds one sent red packet record: the public data field points to a SendRedPacketModel whose
 * seven string fields each have a getter and setter. SendRedPacketModel is a static nested class,
 * so it can be created without a SendRedPacket instance, and it implements Serializable.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * 我发送的红包
 * 
 * 
 */
public class SendRedPacket extends Base {


	/**
	 * Null until assigned; nothing here creates the model.
	 */
	public SendRedPacketModel data;


	public static class SendRedPacketModel implements Serializable {
		/**
		 * All fields start as empty strings, so getters return "" rather than null unless a setter
		 * stored null.
		 */
		private String rguid = "";
		private String time = "";
		private String giveNickName = "";
		private String givePhoto = "";
		private String status = "";
		private String remark = "";
		private String registrationId = "";
		
		public String getGiveNickName() {
			return giveNickName;
		}
		public String getGivePhoto() {
			return givePhoto;
		}
		public String getRegistrationId() {
			return registrationId;
		}
		public String getRemark() {
			return remark;
		}
		public String getRguid() {
			return rguid;
		}
		public String getStatus() {
			return status;
		}
		public String getTime() {
			return time;
		}
		public void setGiveNickName(String giveNickName) {
			this.giveNickName = giveNickName;
		}
		public void setGivePhoto(String givePhoto) {
			this.givePhoto = givePhoto;
		}
		public void setRegistrationId(String registrationId) {
			this.registrationId = registrationId;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setRguid(String rguid) {
			this.rguid = rguid;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setTime(String time) {
			this.time = time;
		}
	
		
		
	}

}
