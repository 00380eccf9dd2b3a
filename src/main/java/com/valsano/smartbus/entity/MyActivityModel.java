/*
 * Wraps a public list of activity records. Each record holds eleven strings: status, code, title,
 * description, exchange end time, use time, image URL, order number, activity identifier, address
 * state and delivery status. The constructor sets each one to "", and the accessors read and write
 * the fields directly.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class MyActivityModel extends Base{
	
	public List<MyActivityModels> data;

	public class MyActivityModels {
		
		/**
		 * Times such as ExchangeEndTime and UseTime are plain strings, so sorting or comparing
		 * them chronologically needs parsing by the caller. The "" default must be handled before
		 * any parse.
		 */
		private String status, code, ActiveTitle, ActiveDesc, ExchangeEndTime, UseTime, 
		ActiveImageUrl, OrderNo, ActiveGuid, AddressState, DeliveryStatus;
		
		

		/**
		 * Sets all eleven fields to "", so an unfilled record shows empty text rather than null.
		 */
		public MyActivityModels() {
			super();
			this.status = "";
			this.code = "";
			this.ActiveTitle = "";
			this.ActiveDesc = "";
			this.ExchangeEndTime = "";
			this.UseTime = "";
			this.ActiveImageUrl = "";
			this.OrderNo = "";
			this.ActiveGuid = "";
			this.AddressState = "";
			this.DeliveryStatus = "";
		}

		public String getActiveDesc() {
			return ActiveDesc;
		}

		public String getActiveGuid() {
			return ActiveGuid;
		}

		public String getActiveImageUrl() {
			return ActiveImageUrl;
		}

		public String getActiveTitle() {
			return ActiveTitle;
		}

		public String getAddressState() {
			return AddressState;
		}

		public String getCode() {
			return code;
		}

		public String getDeliveryStatus() {
			return DeliveryStatus;
		}

		public String getExchangeEndTime() {
			return ExchangeEndTime;
		}

		public String getOrderNo() {
			return OrderNo;
		}

		public String getStatus() {
			return status;
		}

		public String getUseTime() {
			return UseTime;
		}

		public void setActiveDesc(String activeDesc) {
			ActiveDesc = activeDesc;
		}

		public void setActiveGuid(String activeGuid) {
			ActiveGuid = activeGuid;
		}

		public void setActiveImageUrl(String activeImageUrl) {
			ActiveImageUrl = activeImageUrl;
		}

		public void setActiveTitle(String activeTitle) {
			ActiveTitle = activeTitle;
		}

		public void setAddressState(String addressState) {
			AddressState = addressState;
		}

		/**
		 * status and code share their parameter names exactly, so their setters need this; the
		 * upper-case fields do not.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public void setDeliveryStatus(String deliveryStatus) {
			DeliveryStatus = deliveryStatus;
		}

		public void setExchangeEndTime(String exchangeEndTime) {
			ExchangeEndTime = exchangeEndTime;
		}

		public void setOrderNo(String orderNo) {
			OrderNo = orderNo;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUseTime(String useTime) {
			UseTime = useTime;
		}
	}

}
