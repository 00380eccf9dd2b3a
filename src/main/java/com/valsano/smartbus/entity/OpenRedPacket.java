/*
 * Maps the reply for opening a red packet through two public fields: receiveData describes the
 * packet and its sender, and data lists each recorded claim. Every string field starts empty and
 * has only a getter, while receiveData and data are null if nothing fills them.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情：领取结果和领取记录
 */
public class OpenRedPacket extends Base {
	public ReceiveData receiveData;
	/**
	 * One entry per recorded claim; check for null before iterating, since the list has no
	 * default.
	 */
	public List<OpenRedPacketList> data;

	public static class ReceiveData implements Serializable {
		private String rguid = "";
		private String giveGuid = "";
		private String givePhoto = "";
		private String giveSex = "";
		private String remark = "";
		private String giveNickName = "";
		private String msg = "";
		private String money = "";
		private String state = "";
		private String time = "";
		private String summoney = "";
		private String num = "";
		private String type = "";
		private String createDateTime = "";

		public String getRguid() {
			return rguid;
		}

		public String getGiveGuid() {
			return giveGuid;
		}

		public String getGivePhoto() {
			return givePhoto;
		}

		public String getGiveSex() {
			return giveSex;
		}

		public String getRemark() {
			return remark;
		}

		public String getGiveNickName() {
			return giveNickName;
		}

		public String getMsg() {
			return msg;
		}

		public String getMoney() {
			return money;
		}

		public String getState() {
			return state;
		}

		public String getTime() {
			return time;
		}

		public String getSummoney() {
			return summoney;
		}

		public String getNum() {
			return num;
		}

		public String getType() {
			return type;
		}

		public String getCreateDateTime() {
			return createDateTime;
		}
	}

	/**
	 * One claim row: nickName, photo and sex of the claimant, money, time and best, all kept as
	 * strings.
	 */
	public static class OpenRedPacketList implements Serializable {
		private String nickName = "";
		private String photo = "";
		private String sex = "";
		private String money = "";
		private String time = "";
		private String best = "";

		public String getNickName() {
			return nickName;
		}

		public String getPhoto() {
			return photo;
		}

		public String getSex() {
			return sex;
		}

		public String getMoney() {
			return money;
		}

		public String getTime() {
			return time;
		}

		public String getBest() {
			return best;
		}
	}
}
