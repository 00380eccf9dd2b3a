/*
 * Shows page load progress on the ProgressWebView's progress bar. At 100 it hides the bar and
 * calls the page's generateQR JavaScript function.
 */
package com.valsano.smartbus.widget;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient
{

	
	public ProgressWebChromeClient(ProgressWebView view)
	{
		super();
		this.webView = view;
	}
	final ProgressWebView webView;

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// Any value under 100 shows the bar again if it is hidden, so a second page load brings
		// the bar back before its progress is set.
		if(newProgress==100){
			webView.progressBar.setVisibility(View.GONE);
			view.loadUrl("javascript:generateQR()");
		}else{
			if(webView.progressBar.getVisibility()==View.GONE){
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	@Override
	public boolean onJsAlert(WebView arg0, String arg1, String arg2,JsResult arg3){
		return super.onJsAlert(arg0, arg1, arg2, arg3);
	}
	
}
