/*
 * Unlike the sibling wrappers, this one carries a single OrderModel rather than a list. That model
 * holds ten strings: order number, pay type, identifiers, amounts, creation time, two state fields
 * and a count, all defaulting to "".
 */
package com.valsano.smartbus.entity;

public class Order extends Base{
	
	/**
	 * Public and null until assigned.
	 */
	public OrderModel data;

	public class OrderModel {
		
		/**
		 * OrderState and state are distinct fields that differ only in name and case, each with
		 * its own accessor. Amounts (PayMoney, SingleMoney) and Num are strings, so totals need
		 * parsing by the caller.
		 */
		private String OrderNo, PayType, Guid, MemberGuid, PayMoney, SingleMoney, CreateTime,
		OrderState, state, Num;
		
		

		public OrderModel() {
			super();
			this.OrderNo = "";
			this.PayType = "";
			this.Guid = "";
			this.MemberGuid = "";
			this.PayMoney = "";
			this.SingleMoney = "";
			this.CreateTime = "";
			this.OrderState = "";
			this.state = "";
			this.Num = "";
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getGuid() {
			return Guid;
		}

		public String getMemberGuid() {
			return MemberGuid;
		}

		public String getNum() {
			return Num;
		}

		public String getOrderNo() {
			return OrderNo;
		}

		public String getOrderState() {
			return OrderState;
		}

		public String getPayMoney() {
			return PayMoney;
		}

		public String getPayType() {
			return PayType;
		}

		public String getSingleMoney() {
			return SingleMoney;
		}

		public String getState() {
			return state;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public void setGuid(String guid) {
			Guid = guid;
		}

		public void setMemberGuid(String memberGuid) {
			MemberGuid = memberGuid;
		}

		public void setNum(String num) {
			Num = num;
		}

		public void setOrderNo(String orderNo) {
			OrderNo = orderNo;
		}

		public void setOrderState(String orderState) {
			OrderState = orderState;
		}

		public void setPayMoney(String payMoney) {
			PayMoney = payMoney;
		}

		public void setPayType(String payType) {
			PayType = payType;
		}

		public void setSingleMoney(String singleMoney) {
			SingleMoney = singleMoney;
		}

		/**
		 * The field and parameter are both named state, so this is required; otherwise the field
		 * would keep its old value.
		 */
		public void setState(String state) {
			this.state = state;
		}
	}

}
