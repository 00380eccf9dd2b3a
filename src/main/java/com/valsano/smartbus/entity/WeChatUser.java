/*
 * Holds openid, nickname, sex, headimgurl and unionid as private strings, each starting empty.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WeChatUser implements Serializable {
	private String openid = "";
	private String nickname = "";
	private String sex = "";
	private String headimgurl = "";
	private String unionid = "";
}
