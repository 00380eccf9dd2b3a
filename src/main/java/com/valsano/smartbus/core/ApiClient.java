/*
 * Static request entry points: multipart posts go to MultipartPoster, GET requests to HttpHelper,
 * and images are downloaded and decoded here. Any failure while opening or decoding an image is
 * rethrown as a network AppException.
 */
package com.valsano.smartbus.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求入口：multipart提交、GET请求和网络图片
 */
public class ApiClient {

	public static String _post(AppContext appContext, String url, HashMap<String, String> params,
			Map<String, File> files) throws AppException {
		return MultipartPoster.postMultipart(appContext, url, params, files);
	}

	public static String http_get(AppContext appContext, String url) throws AppException {
		// A GET with no parameters or files.
		return HttpHelper.request("get", url, null, null);
	}

	public static Bitmap getNetBitmap(String url) throws AppException {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream returns null for data it cannot decode; the stream is closed in
				// either case.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw AppException.network(e);
		}
	}
}
