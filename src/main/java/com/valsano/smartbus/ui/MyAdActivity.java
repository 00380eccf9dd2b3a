/*
 * Shows a plain screen titled for watching ads: it inflates myad_layout, sets the header title,
 * clears the right-hand header text and binds only the back container to a MyAdClickListener.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;

public class MyAdActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView titleText;
	private TextView rightText;

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.header_layout_leftview_container);
		rightLayout = (LinearLayout) findViewById(R.id.header_layout_rightview_container);
		titleText = (TextView) findViewById(R.id.header_layout_titleview);
		rightText = (TextView) findViewById(R.id.header_layout_txt_view);
		titleText.setText("看广告");
		rightText.setText("");

		// The right-hand container gets no listener here, so only the back container reacts to
		// taps.
		MyAdClickListener clickListener = new MyAdClickListener(this);
		backLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myad_layout);
		initViews();
	}
}
