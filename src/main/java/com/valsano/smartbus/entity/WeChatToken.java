/*
 * Holds the access_token and openid strings, both empty until filled in, with getters only.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * 微信授权凭证
 */
public class WeChatToken implements Serializable {
	private String access_token = "";
	private String openid = "";

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
