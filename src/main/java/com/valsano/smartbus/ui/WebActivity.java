/*
 * Shows a web page in a ProgressWebView with JavaScript enabled. The url, the title and whether to
 * hide the close button come from the starting Intent's extras. The hardware back key steps back
 * through web history before it closes the screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.ProgressWebView;

public class WebActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout closeLayout;
	private TextView titleText;
	private ProgressWebView webView;
	private AppContext appContext;
	private String url = "";
	private String title = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		appContext = (AppContext) getApplication();
		initView();
		// initView must run first, because it reads the url extra that loadUrl uses.
		loadUrl();
	}
    private String isClose = "";
	private void initView() {

		Intent intent = this.getIntent();
		url = intent.getStringExtra("url");
		
		title = intent.getStringExtra("name");
		// Only the exact value "1" hides the close button at start.
		isClose = intent.getStringExtra("isClose");
		webView = (ProgressWebView) findViewById(R.id.wv_user_coupon);
		webView.getSettings().setJavaScriptEnabled(true);
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		closeLayout = (LinearLayout) findViewById(R.id.header_close_layout);
		titleText = (TextView) findViewById(R.id.header_title_name);
		titleText.setText(title);
		if (isClose.equals("1")) {
			closeLayout.setVisibility(View.GONE);
		}
		OnClickListener clickListener = new WebActivityClickListener(this);
		backLayout.setOnClickListener(clickListener);
		closeLayout.setOnClickListener(clickListener);
	}

	private void loadUrl() {
		// A missing url extra leaves the page empty instead of loading anything.
		if (url != null) {
			webView.loadUrl(url);
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			// Returning true marks the back key as handled, so the default finish does not also
			// run.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	final void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
			// After any step back the close button is shown again, even if isClose hid it at
			// start.
			closeLayout.setVisibility(View.VISIBLE);
		}else {
			finish();
		}
	}

}
