// Stand-in for the mob tools HTTP response: wraps a URL connection.
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
	private final HttpURLConnection connection;

	public HttpResponse(HttpURLConnection connection) {
		this.connection = connection;
	}

	public int getStatusCode() throws IOException {
		return connection.getResponseCode();
	}

	public InputStream getInputStream() throws IOException {
		return connection.getInputStream();
	}

	public InputStream getErrorStream() {
		return connection.getErrorStream();
	}
}
