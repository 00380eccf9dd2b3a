/*
 * Web view with a thin horizontal progress bar, styled from a drawable resource, laid over its
 * top-left corner, and with pinch and built-in zoom controls turned on. The constructor passes
 * this view to its own web-view and chrome client classes. onScrollChanged keeps the bar pinned to
 * the visible area while the page scrolls.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.valsano.smartbus.R;

public class ProgressWebView extends WebView {
	public Context context;
	ProgressBar progressBar;
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width and 10 pixels high, placed at x 0, y 0 in the view's absolute coordinates.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, 10, 0, 0));
		Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		
		setWebViewClient(new ProgressWebViewClient(this,this));
		setWebChromeClient(new ProgressWebChromeClient(this));
	
		WebSettings settings = getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
	}

	@Override
	protected void onScrollChanged(int new_l, int new_t, int old_l, int old_t) {
		// WebView places its children by absolute x and y. Copying the new scroll offsets into the
		// bar's position moves it with the viewport; without this the bar would scroll away with
		// the page.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = new_l;
		lp.y = new_t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(new_l, new_t, old_l, old_t);
	}
}
