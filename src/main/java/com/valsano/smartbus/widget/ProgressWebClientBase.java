/*
 * WebViewClient that loads each requested link into the same WebView; returning true tells WebView
 * this load was handled here.
 */
package com.valsano.smartbus.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接在本WebView中打开
 */
class ProgressWebClientBase extends WebViewClient
{
	final ProgressWebView view;

	ProgressWebClientBase(ProgressWebView view)
	{
		this.view = view;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
		webView.loadUrl(url);
		return true;
	}
}
