/*
 * Fetches version info with a plain GET and maps the JSON onto Update with Gson; a parse failure
 * becomes a network AppException, while request errors come straight from HttpHelper.
 */
package com.valsano.smartbus.core;

import com.google.gson.Gson;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Update;

/**
 * 获取服务器上的最新版本信息
 */
public class UpdateChecker {

	private static final String UPDATE_URL = "http://update.smartbus.example/bus/update.php";

	public static Update fetchUpdate() throws AppException {
		String json = HttpHelper.request("get", UPDATE_URL, null, null);
		try {
			return new Gson().fromJson(json, Update.class);
		} catch (Exception e) {
			throw AppException.network(e);
		}
	}
}
