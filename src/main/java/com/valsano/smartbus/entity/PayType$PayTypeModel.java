/*
 * Describes one payment option through type, status, client type and name strings. The constructor
 * sets each of them to "", so no getter starts out returning null. The PayType passed to the
 * constructor is kept as a fixed back reference.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

public class PayType$PayTypeModel implements Serializable {
	public PayType$PayTypeModel(PayType type) {
		this.type = type;

		Paytype = "";
		Status = "";
		PhoneType = "";
		PayName = "";
	}

	public String getPayName() {
		return PayName;
	}

	public String getPaytype() {
		return Paytype;
	}

	public String getPhoneType() {
		return PhoneType;
	}

	public String getStatus() {
		return Status;
	}

	public void setPayName(String payName) {
		PayName = payName;
	}

	public void setPaytype(String paytype) {
		Paytype = paytype;
	}

	public void setPhoneType(String phoneType) {
		PhoneType = phoneType;
	}

	public void setStatus(String status) {
		Status = status;
	}

	private String Paytype;// 支付类型
	private String Status;
	private String PhoneType;// 客户端类型
	private String PayName;// 支付名称

	final PayType type;
}
