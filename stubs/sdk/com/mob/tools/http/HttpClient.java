// Stand-in for the mob tools HTTP client: only the type the project's HttpResponseHandler refers to.
package com.mob.tools.http;

public class HttpClient {
}
