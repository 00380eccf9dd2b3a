/*
 * Common part of each response: a numeric code, a message and extra text, plus a cache key set by
 * callers. String fields start empty so unset ones are never null, while cacheKey stays null until
 * set.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 100 为成功，101 及以上为失败，msg 为提示
 */
public class Base implements Serializable {
	private int code;
	private String msg = "";
	private String otherdata = "";
	private String cacheKey;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOtherdata() {
		return otherdata;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
