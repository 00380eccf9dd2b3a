/*
 * Binds a new phone number after an SMS code is sent to it. One click listener serves the back,
 * send-code and commit buttons. sendCode and bindMobile each start a background thread.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.User;

/**
 * 更换手机号第二步：新号码收短信验证码后绑定，结果码 1 带回 "mobile"
 */
public class MyMobileSecondActivity extends BaseActivity {
	EditText etMobile;
	EditText etCode;
	Button btnSendCode;
	Button btnCommit;
	String mobile;
	String code;
	int seconds = 60;
	AppContext appContext;
	User.Data user;
	/**
	 * Created as a field initializer, so it exists before onCreate and before either thread
	 * starts.
	 */
	final Handler handler = new MobileSecondHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mobile_second);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		etMobile = (EditText) findViewById(R.id.phone_input);
		etCode = (EditText) findViewById(R.id.code_input);
		btnSendCode = (Button) findViewById(R.id.btnSend);
		btnCommit = (Button) findViewById(R.id.btCommit);

		MobileSecondClickListener listener = new MobileSecondClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(listener);
		btnSendCode.setOnClickListener(listener);
		btnCommit.setOnClickListener(listener);
	}

	final void sendCode(String mobile) {
		new SendCodeThread(this, mobile).start();
	}

	// BindMobileThread 先收验证码，再收手机号
	final void bindMobile(String mobile, String code) {
		new BindMobileThread(this, code, mobile).start();
	}
}
