/*
 * Response whose data and url are plain strings, both empty by default.
 */
package com.valsano.smartbus.entity;

/**
 * data 为字符串的返回
 */
public class BaseData extends Base {
	public String data = "";
	public String url = "";

	public String getData() {
		return data;
	}

	public String getUrl() {
		return url;
	}
}
