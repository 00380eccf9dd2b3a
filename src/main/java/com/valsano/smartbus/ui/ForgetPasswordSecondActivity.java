/*
 * Second step of password recovery. It takes the mobile number and verification code passed by the
 * first step, and sends the back, eye and submit clicks to ForgetPasswordClickListener.
 * resetPassword starts ResetPasswordThread in the background, and ResetPasswordHandler handles its
 * result.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valsano.smartbus.R;

/**
 * 找回密码第二步：设置新密码
 */
public class ForgetPasswordSecondActivity extends BaseActivity {
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	ImageView passwordEye;
	ImageView confirmPasswordEye;
	/**
	 * Both password fields start hidden, and each flag tracks its own eye icon separately.
	 */
	boolean passwordHidden = true;
	boolean confirmPasswordHidden = true;
	Button submitButton;
	String password;
	String confirmPassword;
	String account;
	String verifyCode;
	final Handler handler = new ResetPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_second);
		// getStringExtra returns null when the extra is missing, so account and verifyCode can be
		// null if this screen is opened another way.
		account = getIntent().getStringExtra("mobile");
		verifyCode = getIntent().getStringExtra("code");
		passwordEdit = (EditText) findViewById(R.id.password_input);
		confirmPasswordEdit = (EditText) findViewById(R.id.forget_confirm_edit);
		passwordEye = (ImageView) findViewById(R.id.block1);
		confirmPasswordEye = (ImageView) findViewById(R.id.block2);
		submitButton = (Button) findViewById(R.id.btn_submit);

		ForgetPasswordClickListener listener = new ForgetPasswordClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(listener);
		passwordEye.setOnClickListener(listener);
		confirmPasswordEye.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
	}

	// 线程参数按位置传递：手机号、新密码、验证码
	final void resetPassword(String account, String password, String code) {
		// A new thread is started on every call, using the values given here rather than the
		// fields.
		new ResetPasswordThread(this, account, password, code).start();
	}
}
