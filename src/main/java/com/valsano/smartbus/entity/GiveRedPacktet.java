/*
 * Maps the reply listing the red packets the user sent: data carries two totals and a list of
 * MyGive entries, one per packet. Every value stays a string, so any arithmetic needs parsing
 * first.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我发出的红包
 */
public class GiveRedPacktet extends Base {
	/**
	 * A public field with no initializer, so it is null if nothing fills it.
	 */
	public GiveRedPacktetModel data;

	public static class GiveRedPacktetModel implements Serializable {
		private String redPackettotal = "";
		private String sumMoney = "";
		/**
		 * Unlike the string fields, this list has no default and is null when absent.
		 */
		public List<MyGive> myGiveRedPacket;

		public String getRedPackettotal() {
			return redPackettotal;
		}

		public String getSumMoney() {
			return sumMoney;
		}

		public static class MyGive implements Serializable {
			private String rguid = "";
			private String time = "";
			private String money = "";
			private String msg = "";
			private String getCount = "";
			private String num = "";
			private String type = "";

			public String getTime() {
				return time;
			}

			public String getMoney() {
				return money;
			}

			public String getMsg() {
				return msg;
			}

			public String getGetCount() {
				return getCount;
			}

			public String getNum() {
				return num;
			}

			public String getType() {
				return type;
			}

			public String getRguid() {
				return rguid;
			}
		}
	}
}
