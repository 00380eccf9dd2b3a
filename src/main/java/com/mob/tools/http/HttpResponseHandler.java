/*
 * Handles one HTTP response: a 200 or 201 status has its body read as UTF-8 text and stored under
 * "resp" in the caller's map, while any other status has its error stream read the same way and
 * thrown as a Throwable. Nothing is returned, so the map is filled only when handle completes
 * without throwing.
 */
package com.mob.tools.http;

import com.mob.tools.utils.MapSerializer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

// Reads the response body into the map, or throws with the error body and status code
class HttpResponseHandler implements ResponseHandler {

	/**
	 * Shared with whoever built this handler; handle writes its result here rather than returning
	 * it.
	 */
	final HashMap responseMap;
	final HttpClient owner;

	HttpResponseHandler(HttpClient owner, HashMap responseMap) {
		this.owner = owner;
		this.responseMap = responseMap;
	}

	@Override
	public void handle(HttpResponse resp) throws Throwable {
		int statusCode = resp.getStatusCode();
		// Only 200 and 201 count as success, so 204 or 302 take the error branch.
		if (statusCode == 200 || statusCode == 201) {
			// the normal response
			InputStream in = resp.getInputStream();
			StringBuilder respBuilder = new StringBuilder();
			InputStreamReader reader = new InputStreamReader(in, Charset.forName("utf-8"));
			BufferedReader r = new BufferedReader(reader);
			for (String line = r.readLine(); line != null; line = r.readLine()) {
				// The newline goes only between lines, so a body "a\nb\n" becomes "a\nb", and
				// "\r\n" endings come out as "\n".
				if (respBuilder.length() > 0) {
					respBuilder.append('\n');
				}
				respBuilder.append(line);
			}
			r.close();
			String str = respBuilder.toString();
			responseMap.put("resp", str);
		} else {
			// the abnormal response
			InputStream in = resp.getErrorStream();
			StringBuilder errCodeBuilder = new StringBuilder();
			InputStreamReader reader = new InputStreamReader(in, Charset.forName("utf-8"));
			BufferedReader r = new BufferedReader(reader);
			for (String line = r.readLine(); line != null; line = r.readLine()) {
				if (errCodeBuilder.length() > 0) {
					errCodeBuilder.append('\n');
				}
				errCodeBuilder.append(line);
			}
			r.close();
			String err = errCodeBuilder.toString();
			HashMap<String, Object> details = new HashMap<String, Object>();
			details.put("error", err);
			details.put("status", statusCode);
			MapSerializer serializer = new MapSerializer();
			// The message holds the serialized map, for example error "bad" with status 404, so
			// callers must parse the message to recover both values.
			throw new Throwable(serializer.serialize(details));
		}
	}

}
