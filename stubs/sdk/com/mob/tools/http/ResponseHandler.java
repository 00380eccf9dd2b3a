// Stand-in for the mob tools HTTP response handler interface (implemented by the project's HttpResponseHandler).
package com.mob.tools.http;

public interface ResponseHandler {
	void handle(HttpResponse response) throws Throwable;
}
