/*
 * Check-in screen that starts CheckInThread as soon as it is created. Its result and loading
 * layouts and result text are package-visible so that CheckInHandler can switch between them and
 * show the outcome.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.User;

// 每日签到：打开即签到，显示结果
public class CheckInActivity extends BaseActivity {
	User.Data user;
	final Handler handler = new CheckInHandler(this);
	View resultLayout;
	View loadingLayout;
	TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin);
		// Read before the thread starts, so the login data is already set when the background work
		// begins.
		user = ((AppContext) getApplication()).getLoginInfo();
		resultLayout = findViewById(R.id.ll_checkin);
		loadingLayout = findViewById(R.id.ll_checkin_loading);
		resultText = (TextView) findViewById(R.id.tv_checkin_gold);
		findViewById(R.id.checkin_btn_close).setOnClickListener(new CheckInClickListener(this));
		new CheckInThread(this).start();
	}
}
