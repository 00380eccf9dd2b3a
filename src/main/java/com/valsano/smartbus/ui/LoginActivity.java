/*
 * Shows the login screen, fills the account field with the saved user name each time it starts,
 * and sends every tap to one shared LoginClickListener. Password login shows a LoadingDialog and
 * runs a PasswordLoginThread that reports to a LoginResultHandler. Loading data for a known user
 * id runs a QuickLoginThread that reports to a LoginRedirectHandler. QQ login creates a Tencent
 * instance from AppConfig.appId, and its result comes back through onActivityResult, which passes
 * it to the Tencent SDK with a fresh QqLoginListener.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppConfig;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ClearEditText;
import com.valsano.smartbus.widget.LoadingDialog;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity {
	private TextView titleText;
	private TextView registerText;
	Intent intent;

	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private RelativeLayout accountLayout;
	private RelativeLayout passwordLayout;

	EditText passwordEdit;
	ImageView passwordToggle;
	boolean passwordVisible;

	ClearEditText accountEdit;
	Button loginButton;
	private Button weixinButton;
	private Button qqButton;
	private Button weiboButton;
	private com.tencent.tauth.Tencent tencent;

	String phone;
	String password;

	ProgressDialog progressDialog;

	AppContext appContext;
	String sourceActivity;

	boolean initialized = true;

	/**
	 * Static, so every instance shares it; it is overwritten from AppConfig.appId on each call to
	 * loginWithQq.
	 */
	public static String appId;

	public static String appKey;
	public static String appSecret;

	public Bitmap avatarBitmap = null;

	/**
	 * Read from the "iType" intent extra and defaults to 0 when the extra is absent.
	 */
	int loginType = 0;

	/**
	 * After onStart this is never left blank-but-non-empty: a blank saved name is replaced with ""
	 * before it is shown.
	 */
	private String savedUserName = "";

	/**
	 * Created at field initialisation, so the handler exists before onCreate runs.
	 */
	Handler handler = new LoginHandler(this);

	LoadingDialog loadingDialog;

	/**
	 * Returns at once without showing any dialog; QuickLoginThread does the work for this user id
	 * and hands its outcome to the LoginRedirectHandler.
	 */
	final void loadUserData(String userId) {
		LoginRedirectHandler loginRedirectHandler = new LoginRedirectHandler(
				this);
		QuickLoginThread quickLoginThread = new QuickLoginThread(this, userId,
				loginRedirectHandler);
		quickLoginThread.start();
	}

	/**
	 * Each call makes a new LoadingDialog and keeps it in loadingDialog, so the result path can
	 * reach the dialog after the worker thread finishes; the thread gets the phone number and
	 * password as given.
	 */
	final void loginWithCredentials(String phoneNumber, String pwd,
			boolean remember) {
		LoginResultHandler loginHandler = new LoginResultHandler(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("登录中");
		loadingDialog.show();
		PasswordLoginThread loginThread = new PasswordLoginThread(this,
				phoneNumber, pwd, loginHandler);
		loginThread.start();
	}

	private void initViews() {
		loginType = this.getIntent().getIntExtra("iType", 0);
		// The source activity name comes from an extra whose key is the string "LoginActivity".
		sourceActivity = this.getIntent().getStringExtra("LoginActivity");
		backLayout = (LinearLayout) findViewById(R.id.header_layout_leftview_container);
		rightLayout = (LinearLayout) findViewById(R.id.header_layout_rightview_container);
		titleText = (TextView) findViewById(R.id.header_layout_titleview);
		registerText = (TextView) findViewById(R.id.header_layout_txt_view);
		titleText.setText("登录");
		registerText.setText("注册");
		accountLayout = (RelativeLayout) findViewById(R.id.account_textlayout);
		passwordLayout = (RelativeLayout) findViewById(R.id.passwoord_layout_editlayout);
		passwordEdit = (EditText) findViewById(R.id.txt_login_password);
		accountEdit = (ClearEditText) findViewById(R.id.txt_login_account);
		loginButton = (Button) findViewById(R.id.btn_login_login);

		weixinButton = (Button) findViewById(R.id.btn_share_unlogin_weixin_button);
		qqButton = (Button) findViewById(R.id.btn_share_unlogin_qq_button);
		weiboButton = (Button) findViewById(R.id.btn_share_unlogin_weibo_button);

		// One listener instance serves all seven click targets bound below; the password toggle
		// view is not bound here.
		LoginClickListener clickListener = new LoginClickListener(this);
		backLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
		accountLayout.setOnClickListener(clickListener);

		weixinButton.setOnClickListener(clickListener);
		qqButton.setOnClickListener(clickListener);
		weiboButton.setOnClickListener(clickListener);

		loginButton.setOnClickListener(clickListener);
	}

	public void loginWithQq() {
		appId = AppConfig.appId;
		tencent = Tencent.createInstance(appId, getApplicationContext());
		// Asks for the "all" scope; the login outcome is delivered through onActivityResult below.
		tencent.login(this, "all", new QqLoginListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		appContext = (AppContext) this.getApplication();
		progressDialog = new ProgressDialog(this);
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed to the Tencent SDK whatever its request code, so a
		// finished QQ login reaches a new QqLoginListener for this activity.
		Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible again, so the account field is reset
		// to the stored name even after the user has edited it and come back.
		savedUserName = appContext.getSavedUserName();
		if (TextHelper.isBlank(savedUserName)) {
			savedUserName = "";
		}
		accountEdit.setText(savedUserName);
		Logger.error(savedUserName + "onStart");
	}

}
