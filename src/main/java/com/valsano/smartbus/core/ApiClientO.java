/*
 * Passes the action, URL, parameters and files unchanged to HttpHelper.request and returns its
 * response string.
 */
package com.valsano.smartbus.core;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求入口：GET查询或POST表单，交给HttpHelper
 */
public class ApiClientO {

	public static String http(AppContext appContext, String action, String url, HashMap<String, String> params,
			Map<String, File> files) throws AppException {
		return HttpHelper.request(action, url, params, files);
	}
}
