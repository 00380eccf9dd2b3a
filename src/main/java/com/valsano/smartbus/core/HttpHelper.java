/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as a UTF-8 string. In
 * request, the action "post" sends a POST whose body is URL-encoded form data, or multipart data
 * when a file map is given. Any other action sends a GET with the params appended to the query by
 * buildUrl. A non-200 status is thrown as AppException.http, and an IOException is retried once
 * after a one-second pause before becoming AppException.network. The timeout and charset statics
 * are shared by every call.
 */
package com.valsano.smartbus.core;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HttpHelper {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static int timeout = 20000;
    private static String charset = "UTF-8";

    /**
     * Copies the stream in 1024-byte chunks into memory and decodes it all at once with the given
     * encoding. A null stream gives "", and an IOException mid-read also returns "", dropping
     * whatever was read.
     */
    public static String readStream(InputStream inputStream, String encode) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        String result = "";
        try {
            if (inputStream != null) {
                while ((count = inputStream.read(data)) != -1)
                    outputStream.write(data, 0, count);
                result = new String(outputStream.toByteArray(), encode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * A null httpUrl returns null without any request, and a null action is treated as "" and so
     * as GET. Each loop pass opens a fresh connection, so a retry repeats the whole request,
     * including writing the body again.
     */
    public static String request(String action, String httpUrl, HashMap<String, String> params, Map<String, File> files) throws AppException {
        String result = "";
        if (httpUrl != null) {
            action = action != null ? action : "";
            HttpURLConnection connection = null;
            URL url = null;
            // Counts IOException failures; the second one ends the loop by throwing, so at most
            // two attempts are made.
            int retry = 0;
            while (true) {
                try {
                    if (action.equals("post")) {
                        url = new URL(httpUrl);
                    } else {
                        String requestUrl = buildUrl(httpUrl, params);
                        Logger.error(requestUrl);
                        url = new URL(requestUrl);
                    }
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (action.equals("post")) {
                        Logger.error(httpUrl);
                        // A fresh random boundary is made per attempt to separate the multipart
                        // sections; it must match the one named in the Content-Type header below.
                        String BOUNDARY = UUID.randomUUID().toString();
                        String PREFIX = "--", LINE_END = "\r\n";
                        // Text params are built before connecting, as multipart sections when
                        // files exist and as a form body otherwise. Both give null for null or
                        // empty params, in which case nothing is written ahead of the file parts.
                        byte[] outputInBytes = files != null ? buildMultipartParams(params, BOUNDARY) : buildFormBody(params);
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setRequestMethod("POST");
                        connection.setInstanceFollowRedirects(true);
                        if (files != null) {
                            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                        } else {
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        }
                        // With files, or with null or empty params, no streaming mode or
                        // Content-Length is set.
                        if (outputInBytes != null && files == null) {
                            connection.setFixedLengthStreamingMode(outputInBytes.length);
                            connection.setRequestProperty("Content-Length", String.valueOf(outputInBytes.length));
                        }
                        connection.connect();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        if (outputInBytes != null) {
                            dos.write(outputInBytes);
                        }

                        // Each file becomes a part named "file" with its map key as the filename,
                        // streamed in 1024-byte chunks after its headers. The closing --BOUNDARY--
                        // follows the last file, after the text sections already written.
                        if (files != null) {
                            for (Map.Entry<String, File> file : files.entrySet()) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getKey() + "\"" + LINE_END);
                                sb.append("Content-Type: application/octet-stream; charset=" + charset + LINE_END);
                                sb.append(LINE_END);
                                dos.write(sb.toString().getBytes(charset));

                                InputStream is = new FileInputStream(file.getValue());
                                byte[] bytes = new byte[1024];
                                int len = 0;
                                while ((len = is.read(bytes)) != -1) {
                                    dos.write(bytes, 0, len);
                                }
                                is.close();
                                dos.write(LINE_END.getBytes());
                            }
                            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                            dos.write(end_data);
                        }
                        dos.flush();
                        dos.close();
                    } else {
                        connection.setRequestMethod("GET");
                        connection.connect();
                    }
                    // Only a 200 response yields a body; any other code is thrown as
                    // AppException.http.
                    int statusCode = connection.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        result = readStream(in, charset);
                        Logger.error(result);
                    } else if (statusCode != HttpURLConnection.HTTP_OK) {
                        throw AppException.http(statusCode);
                    }
                    connection.disconnect();
                    break;
                } catch (IOException e) {
                    retry++;
                    if (retry >= 2) {
                        e.printStackTrace();
                        throw AppException.network(e);
                    }
                    // An interruption during the one-second wait is ignored, and the retry goes
                    // ahead.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                    }
                }
                if (retry >= 2) {
                    break;
                }
            }
        } else {
            Logger.error("httpRequest invalid httpUrl");
            result = null;
        }
        return result;
    }

    /**
     * Adds '?' if the URL has none, then '&name=encodedValue' for each param, and finally turns
     * "?&" into "?". For example, base "/lines" with {a: "1 2"} becomes "/lines?&a=1+2" and then
     * "/lines?a=1+2". A base already holding "?x=1" just gets "&a=1+2" appended. Names are not
     * encoded.
     */
    private static String buildUrl(String httpUrl, HashMap<String, String> params) {
        StringBuilder sbr = new StringBuilder(httpUrl);
        if (params != null && params.size() > 0) {
            if (sbr.indexOf("?") < 0)
                sbr.append('?');
            Set<String> keys = params.keySet();
            Iterator<String> paramsIter = keys.iterator();
            while (paramsIter.hasNext()) {
                String name = (String) paramsIter.next();
                sbr.append('&');
                sbr.append(name);
                sbr.append('=');
                try {
                    sbr.append(URLEncoder.encode(String.valueOf(params.get(name)), charset));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sbr.toString().replace("?&", "?");
    }

    /**
     * Joins key=encodedValue pairs with '&' and drops the trailing '&', so {a: "x y", b: "1"}
     * gives "a=x+y&b=1" in the map's iteration order. Keys are not encoded, and null or empty
     * params give null.
     */
    private static byte[] buildFormBody(HashMap<String, String> params) {
        try {
            if (params != null && !params.isEmpty()) {
                //将各个参数值对进行一定的组装
                StringBuffer tmpParams = new StringBuffer();
                //组合参数
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    tmpParams.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset)).append("&");
                }
                //删除最后一个&
                tmpParams = tmpParams.deleteCharAt(tmpParams.length() - 1);
                Logger.error(tmpParams.toString());
                return tmpParams.toString().getBytes(charset);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one text/plain section per param with the raw value and no closing boundary, because
     * request appends the file sections and the final boundary after these bytes. Null or empty
     * params give null.
     */
    private static byte[] buildMultipartParams(HashMap<String, String> params, String boundary) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n");
            sb.append("Content-Type: text/plain; charset=").append(charset).append("\r\n\r\n");
            sb.append(entry.getValue()).append("\r\n");
        }
        try {
            return sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
