// System messages screen: lists the member's system messages (SysMessageAdapter), a long press deletes one after confirmation.
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.SysMessageAdapter;
import com.valsano.smartbus.core.ApiJchat;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.SysMessageInfo;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogCallback;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * Both background requests post to one handler: what 1 carries the message list, what 2 a delete
 * reply, and -1 an AppException. The handler checks the Base code before what, so a server error
 * neither fills the list nor triggers a reload.
 */
public class SysMessageInfoActivity extends BaseActivity {
	private AppContext appContext;
	private User.Data user;
	private String accountName;
	private LoadingDialog loading;
	private ListView lv_sys_message;
	private LinearLayout ll_NotDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_message_info);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		accountName = getIntent().getStringExtra("accountName");
		// A missing extra is replaced before any request uses accountName.
		if (accountName == null) {
			accountName = "";
		}
		((TextView) findViewById(R.id.tv_top_title)).setText("系统消息");
		findViewById(R.id.ll_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_sys_message = (ListView) findViewById(R.id.listView);
		ll_NotDate = (LinearLayout) findViewById(R.id.ll_NotDate);
		GetSysMessages();
	}

	/** 长按删除消息 */
	public void DelDialog(final String guid) {
		// Only confirm starts the delete. Dismiss and cancel do nothing.
		DialogHelper.showDetailDialog(this, "", "确认删除该消息？", "确认", "取消", new DialogCallback() {
			@Override
			public void onDismiss() {
			}

			@Override
			public void onConfirm(String text, android.app.Dialog dialog) {
				DelSysMessage(guid);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/** 获取系统消息 */
	private void GetSysMessages() {
		// Each load, including the reload after a delete, stores a new dialog in loading. The
		// handler dismisses whichever one the field holds.
		loading = new LoadingDialog(this);
		loading.setMessage("加载中...");
		loading.show();
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					msg.obj = ApiJchat.GetUserSysmessagesInfo(appContext, user.getUserGuid(), user.getToken(), accountName);
					msg.what = 1;
				} catch (AppException e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 删除系统消息 */
	private void DelSysMessage(final String guid) {
		// A delete shows no loading dialog. The handler still calls dismiss on the current loading
		// field when the reply arrives.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					msg.obj = ApiJchat.DelMemberSysmessagesData(appContext, user.getUserGuid(), user.getToken(), guid);
					msg.what = 2;
				} catch (AppException e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Built in a field initializer on the thread that creates the activity, so the no-argument
	 * Handler posts to that thread's looper.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (loading != null) {
				loading.dismiss();
			}
			// An exception reply stops here after showing its own toast.
			if (msg.what == -1) {
				((AppException) msg.obj).makeToast(SysMessageInfoActivity.this);
				return;
			}
			Base base = (Base) msg.obj;
			// Code 300 shows the message and logs out through UIHelper.TimeoutLogout, while codes
			// of 101 and above only show the message. Example: a delete returning 105 shows its
			// message and does not reload.
			if (base.getCode() == 300) {
				ToastUtils.showToast(getBaseContext(), base.getMsg());
				UIHelper.TimeoutLogout(SysMessageInfoActivity.this);
			} else if (base.getCode() >= 101) {
				ToastUtils.showToast(getBaseContext(), base.getMsg());
			} else if (msg.what == 1) {
				// Only a what-1 reply is built from the list request, so this cast applies to
				// loads alone.
				SysMessageInfo info = (SysMessageInfo) base;
				lv_sys_message.setAdapter(new SysMessageAdapter(appContext, info.data, SysMessageInfoActivity.this));
				// The no-data view is shown when the list is null or empty and hidden otherwise.
				ll_NotDate.setVisibility(info.data == null || info.data.size() == 0 ? View.VISIBLE : View.GONE);
			} else if (msg.what == 2) {
				ToastUtils.showToast(getBaseContext(), base.getMsg());
				// After a successful delete the whole list is fetched again instead of removing
				// the row locally.
				GetSysMessages();
			}
		}
	};
}
