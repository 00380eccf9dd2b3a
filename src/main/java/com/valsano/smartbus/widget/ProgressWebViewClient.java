/*
 * Passes view0 to ProgressWebClientBase and keeps webView in its own field.
 */
package com.valsano.smartbus.widget;

class ProgressWebViewClient extends ProgressWebClientBase
{
	final ProgressWebView webView;

	ProgressWebViewClient(ProgressWebView view0, ProgressWebView webView)
	{
		super(view0);
		this.webView = webView;
	}
}
