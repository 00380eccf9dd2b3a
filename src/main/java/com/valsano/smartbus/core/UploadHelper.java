/*
 * Forwards parameters and files unchanged to MultipartPoster.postMultipart, the same call
 * ApiClient._post makes, and returns the response string.
 */
package com.valsano.smartbus.core;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传入口：multipart提交，交给MultipartPoster
 */
public class UploadHelper {

	public static String upload(AppContext appContext, String url, HashMap<String, String> params,
			Map<String, File> files) throws AppException {
		return MultipartPoster.postMultipart(appContext, url, params, files);
	}
}
