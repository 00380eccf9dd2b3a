/*
 * First step of password recovery. The buttons go to ForgetPasswordClickListener2, which can
 * request an SMS code or verify the entered code. SmsCodeThread and VerifyCodeThread run in the
 * background, and ForgetPasswordHandler handles their results through the handler field.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valsano.smartbus.R;

/**
 * 找回密码第一步：手机号和短信验证码
 */
public class ForgetPasswordActivity extends BaseActivity {
	EditText mobileEdit;
	EditText codeEdit;
	Button sendCodeButton;
	Button nextButton;
	String mobile;
	String code;
	/**
	 * Starts at 60. It is a per-instance field, so a recreated activity starts again from 60.
	 */
	int countdownSeconds = 60;
	final Handler handler = new ForgetPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		mobileEdit = (EditText) findViewById(R.id.forget_mobile_edit);
		codeEdit = (EditText) findViewById(R.id.code_input);
		sendCodeButton = (Button) findViewById(R.id.send_sms_btn);
		nextButton = (Button) findViewById(R.id.next_step_btn);

		ForgetPasswordClickListener2 listener = new ForgetPasswordClickListener2(this);
		findViewById(R.id.page_return_btn).setOnClickListener(listener);
		sendCodeButton.setOnClickListener(listener);
		nextButton.setOnClickListener(listener);
	}

	/**
	 * Starts a new thread on every call, and nothing here stops repeated requests.
	 */
	final void requestSmsCode(String mobile) {
		new SmsCodeThread(this, mobile).start();
	}

	/**
	 * Takes the mobile and code as arguments, so it does not read the edit fields itself.
	 */
	final void verifyCode(String mobile, String code) {
		new VerifyCodeThread(this, mobile, code).start();
	}
}
