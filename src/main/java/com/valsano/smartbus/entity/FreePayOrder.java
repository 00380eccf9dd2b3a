/*
 * Order response whose data is one FreePayOrderModel holding product name, attribute, buy type,
 * recipient, phone, address, times, amounts and state, all as strings that start empty. Only
 * consignee, phone and address have setters, so those three can be changed after parsing while the
 * rest are read-only.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 待支付订单详情
 */
public class FreePayOrder extends Base {
	public FreePayOrderModel data;

	public static class FreePayOrderModel implements Serializable {
		private String skuname = "";
		private String attributevalue = "";
		private String buytype = "";
		private String consignee = "";
		private String phone = "";
		private String address = "";
		private String time = "";
		/**
		 * Amounts are held as strings and must be parsed before any arithmetic.
		 */
		private String surplusmoney = "";
		private String shopprice = "";
		private String buycount = "";
		private String orderstate = "";
		private String addtime = "";

		public String getSkuname() {
			return skuname;
		}

		public String getAttributevalue() {
			return attributevalue;
		}

		public String getBuytype() {
			return buytype;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getPhone() {
			return phone;
		}

		public String getAddress() {
			return address;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getTime() {
			return time;
		}

		public String getSurplusmoney() {
			return surplusmoney;
		}

		public String getShopprice() {
			return shopprice;
		}

		public String getBuycount() {
			return buycount;
		}

		public String getOrderstate() {
			return orderstate;
		}

		public String getAddtime() {
			return addtime;
		}
	}
}
