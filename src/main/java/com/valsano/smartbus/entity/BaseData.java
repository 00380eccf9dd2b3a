package com.valsano.smartbus.entity;

/**
 * data 为字符串的返回
 */
public class BaseData extends Base {
	public String data = "";

	public String getData() {
		return data;
	}
}
