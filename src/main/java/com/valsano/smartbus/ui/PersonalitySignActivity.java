/*
 * Lets the logged-in user edit their signature. The screen loads the current text from the "sign"
 * extra, shows how many of 30 width units remain, and trims input that goes past that limit.
 * Tapping the submit row rejects empty text, disables the row, and sends the text with the user's
 * guid and token on a background thread. That thread posts the outcome to a main-thread Handler.
 * The Handler closes the loading dialog, shows the server message, returns the new text under
 * "sign" with result code 7 on success, and re-enables the row.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;

/**
 * @Title: PersonalitySignActivity.java
 * @Package com.valsano.smartbus.ui
 * @Description: 个性签名
 */
public class PersonalitySignActivity extends BaseActivity {

	/* 布局控件 */
	private LinearLayout ll_top_back;// 返回按钮
	private LinearLayout ll_top_sure;// 完成按钮
	private TextView tv_top_title;// 标题
	private TextView tv_top_sure;// 完成
	private EditText et_personality_sign;// 个性签名编辑框
	private TextView tv_personality_sign;// 剩余字数
	private RelativeLayout rl_personality_sign;// 发表
	/**
	 * Limit in width units, where one unit is two GB2312 bytes, so 30 allows about 30 Chinese
	 * characters or 60 ASCII characters.
	 */
	private int iQnum = 30;// 最大字数限制
	
	/* 页面传值 */
	private String strSign;// 个性签名

	/* 全局变量 */
	private AppContext appContext;
	private User.Data user;
	private LoadingDialog loading;
	/**
	 * Trimmed text of the last submit; the handler returns this field, not the thread's parameter,
	 * as the new signature.
	 */
	public String strContent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personality_sign);
		appContext = (AppContext) getApplication();
		// Login data whose guid and token authenticate the signature request.
		user = ((AppContext) getApplication()).getLoginInfo();// 登录信息
		loading = new LoadingDialog(this);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		/* 实例化控件 */
		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText("个性签名");

		// 完成
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);
		tv_top_sure.setText("");
		tv_top_sure.setVisibility(View.GONE);

		// 页面传值
		strSign = getIntent().getStringExtra("sign");

		// 个性签名
		rl_personality_sign = (RelativeLayout) findViewById(R.id.rl_personality_sign);
		et_personality_sign = (EditText) findViewById(R.id.et_personality_sign);
		tv_personality_sign = (TextView) findViewById(R.id.tv_personality_sign);

		final ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);
		rl_personality_sign.setOnClickListener(buttonListener);

		// The "sign" extra must be present, because strSign is dereferenced just below to measure
		// it.
		et_personality_sign.setText(strSign);
		int iLength = 0;
		try {
			iLength = strSign.toString().getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Counts bytes in halves rounded up: "a中" is 3 bytes, 3/2 = 1, the odd byte adds 1, giving
		// 2 units and 28 remaining.
		int iLengthC = iLength / 2;
		if (iLength % 2 == 1)
			iLengthC = iLengthC + 1;
		int number = iQnum - iLengthC;
		tv_personality_sign.setText(number + "");

		// Recomputes the remaining count after every edit and, once the text exceeds the limit,
		// deletes the character just before the cursor.
		et_personality_sign.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int iLength = 0;
				try {
					iLength = s.toString().getBytes("GB2312").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				int iLengthC = iLength / 2;
				if (iLength % 2 == 1)
					iLengthC = iLengthC + 1;
				int number = iQnum - iLengthC;
				tv_personality_sign.setText(number + "");

				selectionStart = et_personality_sign.getSelectionStart();
				selectionEnd = et_personality_sign.getSelectionEnd();
				int l = 0;
				try {
					l = temp.toString().getBytes("GB2312").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Putting the shortened text back notifies this watcher again, so an over-long
				// paste is cut one character per pass until it fits.
				if (iLengthC > iQnum) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					et_personality_sign.setText(s);
					et_personality_sign.setSelection(tempSelection);// 恢复光标位置
				}
			}
		});
	}

	/**
	 * 按钮监听
	 * 
	 */
	private class ButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_top_back:// 返回
				finish();
				break;
			case R.id.rl_personality_sign:// 提交
				strContent = et_personality_sign.getText().toString().trim();
				// Whitespace-only input trims to empty and is rejected before any request is made.
				if (strContent.equals("")) {
					et_personality_sign.requestFocus();
					ToastUtils.showToast(getBaseContext(), "个性签名不能为空！");
					return;
				}
				// Stays disabled until the handler runs, so repeated taps cannot send duplicate
				// requests.
				rl_personality_sign.setEnabled(false);
				ModifySignature(strContent);
				break;
			}
		}
	}

	/**
	 * 提交修改签名
	 * 
	 * @param strContent
	 */
	private void ModifySignature(final String strContent) {
		if (loading != null) {
			loading.setMessage("提交中···");
			loading.show();
		}
		// Runs the network call off the UI thread and posts what 1 for code 100, 0 for any other
		// code, or -1 when the call throws AppException.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Base base = ApiUserCenter.ModifySignature(appContext,
							strContent, user.getUserGuid(), user.getToken());
					if (base.getCode() == 100) {
						msg.what = 1;
						msg.obj = base;
					} else {
						msg.what = 0;
						msg.obj = base;
					}
				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage can update views and finish
	 * the screen.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (loading != null) {
				loading.dismiss();
			}
			if (msg.what == 1 && msg.obj != null) {
				Base base = (Base) msg.obj;
				if (base.getCode() == 100) {
					ToastUtils.showToast(getBaseContext(), base.getMsg());
					Intent intent = new Intent();
					intent.putExtra("sign", strContent);
					setResult(7, intent);
					finish();
				}

			} else if (msg.what == 0 && msg.obj != null) {
				Base base = (Base) msg.obj;
				// Codes below 101 show nothing; code 300 also logs the user out as an expired
				// session.
				if (base.getCode() >= 101) {
					ToastUtils.showToast(getBaseContext(), base.getMsg());
					if (base.getCode() == 300) {// token过期
						UIHelper.TimeoutLogout(PersonalitySignActivity.this);
					}
				}
			} else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(PersonalitySignActivity.this);
			}
			// Re-enables submit after every outcome, including after finish on success.
			rl_personality_sign.setEnabled(true);
		}
	};

}
