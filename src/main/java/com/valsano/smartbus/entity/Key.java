/*
 * Exposes a public int code and the data as an unparsed org.json JSONArray.
 */
package com.valsano.smartbus.entity;

import org.json.JSONArray;

/**
 * 签名密钥列表
 */
public class Key {
	public int code;
	public JSONArray data;
}
