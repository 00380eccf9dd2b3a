/*
 * Phone-number binding screen, opened with a serialized ThirdLogin and the openid and unionid
 * strings in its extras. All four clickable views share one listener created with this activity.
 * Sending the SMS code, binding the phone and binding the third-party account each run on a new
 * thread that is also given this activity. A handler bound to this activity is created when the
 * instance is constructed, and the countdown fields start at 60 and true.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ThirdLogin;
import com.valsano.smartbus.widget.ClearEditText;

public class BindingPhoneActivity extends BaseActivity {
	private LinearLayout headerLayout;
	private LinearLayout contentLayout;
	private TextView titleView;
	private TextView subtitleView;

	RelativeLayout phoneLayout;
	ClearEditText phoneInput;
	ClearEditText codeInput;
	Button sendCodeButton;

	RelativeLayout passwordLayout;
	EditText passwordInput;
	Button submitButton;

	String phoneNumber;

	/**
	 * Starts at 60 seconds; nothing in this class changes it or countingDown.
	 */
	int countdownSeconds = 60;

	protected int loginType = 1;

	Resources resources;
	boolean countingDown = true;

	AppContext appContext;

	private ThirdLogin thirdLogin;
	String openId;
	String unionId;

	String smsCode;

	/**
	 * Built during construction and holds this activity, so it exists before onCreate runs.
	 */
	final Handler uiHandler = new BindingPhoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903046);
		appContext = (AppContext) getApplication();
		resources = getResources();
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// If the activity is launched without extras, getExtras() returns null and this line
		// throws, so the launching screen must always supply the bundle.
		thirdLogin = (ThirdLogin) bundle.getSerializable("ThirdLogin");
		openId = bundle.getString("openid");
		unionId = bundle.getString("unionid");
		headerLayout = (LinearLayout) findViewById(R.id.header);
		contentLayout = (LinearLayout) findViewById(R.id.header_left_arrow_layout);
		titleView = (TextView) findViewById(R.id.header_title);
		subtitleView = (TextView) findViewById(R.id.header_subtitle);

		titleView.setText("绑定手机号");
		subtitleView.setText("");
		subtitleView.setVisibility(View.GONE);

		phoneLayout = ((RelativeLayout) findViewById(R.id.phone_layout));
		phoneInput = (ClearEditText) findViewById(R.id.phone_input);
		codeInput = (ClearEditText) findViewById(R.id.code_input);
		sendCodeButton = (Button) findViewById(R.id.send_code_button);

		passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
		passwordInput = (EditText) findViewById(R.id.password_input);
		submitButton = (Button) findViewById(R.id.submit_button);

		// A single instance serves the header, phone row, send-code button and submit button, so
		// it must tell them apart by the clicked view.
		BindingPhoneClickListener bindingPhoneClickListener = new BindingPhoneClickListener(
				this);

		headerLayout.setOnClickListener(bindingPhoneClickListener);

		phoneLayout.setOnClickListener(bindingPhoneClickListener);

		sendCodeButton.setOnClickListener(bindingPhoneClickListener);

		submitButton.setOnClickListener(bindingPhoneClickListener);
	}

	// 向手机发送验证码
	final void requestSmsCode(String mobile) {
		// Each call starts a fresh thread, so repeated taps launch requests that run side by side;
		// nothing here cancels or throttles them.
		new SendCodeThread(this, mobile).start();
	}

	final void bindPhoneNumber(String mobile, String optType,
			String captialCode, String smsCode) {
		// The four arguments are passed unchanged to the thread, which receives this activity as
		// well.
		new BindPhoneThread(this, mobile, optType, captialCode, smsCode)
				.start();
	}

	final void bindThirdPartyAccount(String mobile, String optType,
			String captialCode, String openId, String unionId, String smsCode) {
		// Same as bindPhoneNumber, with openid and unionid added for the third-party account.
		new BindThirdPartyThread(this, mobile, optType, captialCode, openId,
				unionId, smsCode).start();
	}
}
