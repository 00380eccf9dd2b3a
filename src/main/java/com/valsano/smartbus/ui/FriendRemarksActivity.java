/*
 * Lets the user edit a contact's remark name and submit it to the server. init reads the contact
 * id and the current remark from the launching Intent and fills them into the field. A save click
 * checks the text and calls saveNickname, which runs the ApiUserCenter request on a worker thread.
 * The result comes back to a Handler on the UI thread as a Message whose what is 1, 0 or -1. On
 * success the local contacts store is updated, result code 88 returns the new remark to the
 * caller, and the screen closes.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.dal.ContactsDalHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.FriendModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.ClearEditText;
import com.valsano.smartbus.widget.LoadingDialog;

public class FriendRemarksActivity extends BaseActivity {

	private LinearLayout ll_top_back;
	private LinearLayout ll_top_sure;

	private TextView tv_top_title;
	private TextView tv_top_sure;
	
	private ClearEditText et_my_nickname;
	
	private RelativeLayout rl_my_nickname_save;
	
	/**
	 * The click handler, the worker thread and the result handler all read this field; the save
	 * button stays disabled while a request is pending, so it is not overwritten mid-request.
	 */
	public String strNewNickname;

	private User.Data user;
	private AppContext appContext;

	private LoadingDialog loading;
	protected Base base;
	
	private ContactsDalHelper contactsDalHelper;
	
	private String memberguid;
	
	private String contactsguid;
	private String nickname;
	private String usernameremark;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_remark);
		appContext = (AppContext) getApplication();
		// The login record supplies UserGuid and the token for the server call, and also serves as
		// the owner key for the local contact lookup.
		user = appContext.getLoginInfo();
		
		contactsDalHelper = new ContactsDalHelper(this);
		
		init();
	}

	private void init() {

		contactsguid=getIntent().getStringExtra("contactsguid");
		memberguid=getIntent().getStringExtra("memberguid");
		nickname=getIntent().getStringExtra("nickname");
		usernameremark=getIntent().getStringExtra("usernameremark");
		
		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);

		tv_top_title.setText("\u4fee\u6539\u5907\u6ce8");
		tv_top_sure.setText("");
		
		rl_my_nickname_save = (RelativeLayout) findViewById(R.id.rl_my_nickname_save);
		
		et_my_nickname = (ClearEditText) findViewById(R.id.et_my_nickname);

		ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);
		rl_my_nickname_save.setOnClickListener(buttonListener);
		// The field is only filled for a non-blank remark, and the selection puts the cursor after
		// the last character so typing continues at the end.
		if (!TextHelper.isBlank(usernameremark)) {
			et_my_nickname.setText(usernameremark);
			et_my_nickname.setSelection(usernameremark.length());
		}
	}
	
	private class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			switch (v.getId()) {
			case R.id.rl_my_nickname_save:
				strNewNickname = et_my_nickname.getText().toString();				
				// Empty input gets its own toast before the length check, so the range message is
				// only shown for non-empty text.
				if (strNewNickname.equals("")) {
					ToastUtils.showToast(FriendRemarksActivity.this,
							"\u8bf7\u8f93\u5165\u5907\u6ce8\uff01");					
					et_my_nickname.requestFocus();
					break;
				}
				
                // String length counts UTF-16 chars and both bounds are inclusive: "abc" (3) is
                // rejected, while 4 to 10 characters pass.
                int iLength = strNewNickname.length();				
                if ((iLength < 4) || (iLength > 10)) {
					ToastUtils.showToast(FriendRemarksActivity.this,	"\u8bf7\u8bbe\u7f6e4\u523010\u4e2a\u6c49\u5b57\u7684\u5907\u6ce8\uff01");
					et_my_nickname.requestFocus();
					break;
				}
                
                // Disabling blocks duplicate submits until the handler re-enables the button at
                // 146, whatever the outcome.
                rl_my_nickname_save.setEnabled(false);
				saveNickname(strNewNickname);				
				break;

			case R.id.ll_top_back:
				finish();
				break;


			}
		}
	}
	

	// 提交备注修改
	private void saveNickname(final String strN) {
		loading = new LoadingDialog(FriendRemarksActivity.this);
		loading.setMessage("\u6b63\u5728\u4fee\u6539");
		loading.show();

		// The Handler is created on the UI thread inside saveNickname, so handleMessage runs there
		// even though the worker thread sends the message.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (loading != null) {
					loading.dismiss();
				}
				rl_my_nickname_save.setEnabled(true);
				
				if (msg.what == 1) {
					base = (Base) msg.obj;					
					if (base.getCode() == 100) {
						
						FriendModel model=new FriendModel();
						// Only the local cache row is patched, and only if the contact exists
						// locally; a missing row is skipped and the server change still stands.
						model=contactsDalHelper.find(user.UserGuid, contactsguid);
						if(model!=null){
							model.setUsernameremark(strNewNickname);
							contactsDalHelper.update(model, user.UserGuid, contactsguid);
						}
						
						Intent intent = new Intent();
						intent.putExtra("RemarkName", strNewNickname);
						// The caller must check result code 88 and read the "RemarkName" extra to
						// pick up the new remark.
						setResult(88, intent);
						
						finish();
						// The toast uses the base context because the activity is already
						// finishing.
						ToastUtils.showToast(getBaseContext(), base.getMsg());
					}
				} else if (msg.what == 0 && msg.obj != null) {
					base = (Base) msg.obj;
					// Failure codes below 101 show nothing; code 300 also forces a logout through
					// TimeoutLogout.
					if (base.getCode() >= 101) {
						ToastUtils.showToast(FriendRemarksActivity.this,
								base.getMsg());
						
						if(base.getCode()==300){
							UIHelper.TimeoutLogout(FriendRemarksActivity.this);
						}
						
					}
				} else {
					((AppException) msg.obj).makeToast(FriendRemarksActivity.this);
				}
			}
		};
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// Any code other than 100 is passed back as what 0 with the Base attached, and
					// an AppException is passed back as what -1.
					Base base = ApiUserCenter.UpUserNameRemarkData(appContext,strNewNickname,contactsguid,user.UserGuid,user.getToken());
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

}
