/*
 * Posts text fields and files as one multipart request through Commons HttpClient and returns the
 * response body. postMultipart builds the parts once, then makes up to two attempts, each with a
 * new client and a POST method carrying the cached cookie and user-agent headers. After a 200
 * response, the client's cookies are saved into both the app context property "cookie" and the
 * static cache, which later calls read through loadCookie. The user-agent string is built on first
 * use and then kept in a static field.
 */
package com.valsano.smartbus.core;

import android.os.Build;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class MultipartPoster {

    private static String cookie;
    private static String userAgent;

    /**
     * Reads the stored cookie from the app context only while the static cache is null or empty,
     * and caches whatever it gets.
     */
    private static String loadCookie(AppContext appContext) {
        if (cookie == null || cookie == "") {
            return cookie = appContext.getProperty("cookie");
        }
        return cookie;
    }

    /**
     * 以multipart方式提交文本参数和文件，获取服务器返回的String
     *
     * @param context
     * @param url
     * @param params
     * @param fileMap
     * @return 服务器返回的内容
     */
    static String postMultipart(AppContext context, String url, HashMap<String,String> params, Map<String, File> fileMap) throws AppException{
        String msg = "";
        int retry = 0;

        String cookie = loadCookie(context);
        String userAgent = getUserAgent(context);

        // The array is sized for every param and file. File parts that fail are skipped, so the
        // array is trimmed below to the number actually filled.
        int textParamSize = (params == null)? 0 : params.size();
        int fileParamSize = (fileMap == null)? 0 : fileMap.size();
        Part[] parts = new Part[textParamSize + fileParamSize];

        // set the text param
        int i=0;
        if (params != null) {
            for (String name : params.keySet()) {
                // String.valueOf turns a null value into the text "null" instead of failing.
                parts[i] = new StringPart(name, String.valueOf(params.get(name)), "UTF-8");
                i++;
            }
        }

        // set the file param; a missing file is left out
        if (fileMap != null) {
            for (String fileName : fileMap.keySet()) {
                try {
                    // FilePart opens the file here, so a missing file throws FileNotFoundException
                    // and is left out of the request without failing it.
                    FilePart filePart = new FilePart(fileName, fileMap.get(fileName));
                    parts[i] = filePart;
                    i++;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        if (i < parts.length) {
            Part[] filled = new Part[i];
            System.arraycopy(parts, 0, filled, 0, i);
            parts = filled;
        }

        // The same parts are reused across attempts. An HttpException or IOException counts as one
        // failure and waits one second. The second failure of either kind is rethrown as the
        // matching AppException.
        while (retry < 2) {
            PostMethod postMethod = null;
            try {
                HttpClient httpClient = createClient();
                postMethod = createPostMethod(url, cookie, userAgent);
                MultipartRequestEntity entity = new MultipartRequestEntity(parts, postMethod.getParams());
                postMethod.setRequestEntity(entity);

                int statusCode = httpClient.executeMethod(postMethod);
                if (statusCode != HttpStatus.SC_OK) {
                    throw AppException.http(statusCode);
                } else if (statusCode == HttpStatus.SC_OK) {
                    // All cookies are joined as "cookie;" pairs; if there are none, the string
                    // stays empty and nothing is saved.
                    Cookie[] cookies = httpClient.getState().getCookies();
                    String tmpcookies = "";
                    for (Cookie ck : cookies) {
                        tmpcookies += ck.toString() + ";";
                    }
                    //保存cookie
                    if (context != null && tmpcookies != "") {
                        context.setProperty("cookie", tmpcookies);
                        MultipartPoster.cookie = tmpcookies;
                    }
                }
                msg = postMethod.getResponseBodyAsString();
                Logger.error(msg);
                return msg;
            } catch (HttpException e) {
                retry++;
                if (retry >= 2) {
                    e.printStackTrace();
                    throw AppException.http(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                }
            } catch (IOException e) {
                retry++;
                if (retry >= 2) {
                    e.printStackTrace();
                    throw AppException.network(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                }
            } finally {
                // Runs on success, on failure and before each retry, so the connection is released
                // before the next attempt.
                postMethod.releaseConnection();
            }
        }

        return msg;
    }

    /**
     * Sets 5000 ms connection and socket timeouts. The default retry handler may resend inside
     * executeMethod before this class's own loop counts a failure.
     */
    private static HttpClient createClient() {
        HttpClient httpClient = new HttpClient();
        httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
        httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());// 设置默认重试处理
        httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
        httpClient.getHttpConnectionManager().getParams().setSoTimeout(5000);
        httpClient.getParams().setContentCharset("UTF-8");
        return httpClient;
    }

    private static PostMethod createPostMethod(String url, String cookie, String userAgent) {
        PostMethod postMethod = new PostMethod(url);
        postMethod.getParams().setSoTimeout(5000);// 设置请求超时5秒
        postMethod.setRequestHeader("Host", "transit-service.example");
        postMethod.setRequestHeader("Connection", "Keep-Alive");
        postMethod.setRequestHeader("Cookie", cookie);
        postMethod.setRequestHeader("User-Agent", userAgent);
        return postMethod;
    }

    /**
     * Builds a fixed prefix followed by /versionName_versionCode/Android/release/model/clientId.
     * For example, version 2.1 with code 21 on release 9 gives "/2.1_21/Android/9/..." after the
     * prefix.
     */
    private static String getUserAgent(AppContext appContext) {
        if (userAgent == null || userAgent == "") {
            StringBuilder ua = new StringBuilder("Wuxianhao");
            ua.append('/' + appContext.getPackageInfo().versionName + '_' + appContext.getPackageInfo().versionCode);// app版本信息
            ua.append("/Android/" + Build.VERSION.RELEASE);// android版本
            ua.append("/" + Build.MODEL); // 手机型号
            ua.append("/" + appContext.getClientId());
            return userAgent = ua.toString();
        }

        return userAgent;
    }

}
