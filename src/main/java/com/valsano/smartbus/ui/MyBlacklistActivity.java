/*
 * Shows the signed-in user's blacklist and lets entries be removed from it. onCreate loads the
 * list with GetBlackList, and DoAction removes one contact through RelieveUserList. Both requests
 * run on worker threads and report to the single handler field. The what codes are 1/0 for a load,
 * 11/10 for a removal, and -1 for an exception. A successful removal triggers a fresh load, and
 * the empty-state layout is shown when the returned list is null or empty.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.BlackListAdapter;
import com.valsano.smartbus.core.ApiJchat;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BlackList;
import com.valsano.smartbus.entity.Phrase;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.List;

public class MyBlacklistActivity extends BaseActivity {

	private LinearLayout ll_top_back;
	private LinearLayout ll_top_sure;

	private TextView tv_top_title;
	private TextView tv_top_sure;
	private ImageView iv_top_set;

	private AppContext appContext;
	private User.Data user;

	private LoadingDialog loading;

	private ListView lv_blacklist;
	private LinearLayout ll_NotDate;
	// 黑名单列表的查询结果
	protected List<BlackList.BlackListModel> blackListS;
	protected BlackListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_blacklist);

		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		init();

		// 查询黑名单列表，默认显示
		GetBlackList();
	}

	private void init() {
		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);

		tv_top_title.setText("\u9ed1\u540d\u5355");
		tv_top_sure.setText("");

		ll_NotDate = (LinearLayout) findViewById(R.id.ll_NotDate);

		ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);

		lv_blacklist = (ListView) findViewById(R.id.lv_blacklist);
		lv_blacklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {

			}
		});
	}

	private class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			switch (v.getId()) {
			case R.id.ll_top_back:
				finish();
				break;

			}
		}
	}

	/**
	 * The handler is built when the activity is constructed on the UI thread, so it runs on the
	 * main looper; load and removal results both pass through it.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Each request assigns a new dialog to loading, so this dismisses the one shown by the
			// most recent request.
			if (loading != null) {
				loading.dismiss();
			}

			if (msg.what == 1 && msg.obj != null) {
				// 完成后回调请求获取数据

				BlackList blackList = (BlackList) msg.obj;

				if (blackList != null) {
					if (blackList.getCode() == 100) {
						blackListS = blackList.data;
						// Both a null list and an empty list show the empty state. For example, if
						// a removal leaves no entries, the reload returns size 0 and the empty
						// layout appears.
						if (blackListS != null) {
							// 创建适配器
							adapter = new BlackListAdapter(
									MyBlacklistActivity.this, blackListS,
									lv_blacklist);
							// 与界面进行绑定
							lv_blacklist.setAdapter(adapter);
							if (blackListS.size() == 0) {
								ll_NotDate.setVisibility(View.VISIBLE);
							}
						} else {
							ll_NotDate.setVisibility(View.VISIBLE);
						}

					}
				}
			} else if (msg.what == 0 && msg.obj != null) {
				BlackList phrase = (BlackList) msg.obj;
				// Failure codes below 101 are ignored silently.
				if (phrase.getCode() >= 101) {
					ToastUtils.showToast(getBaseContext(), phrase.getMsg());
				}
			}

			// This chain is separate from the load chain above; what -1 matches neither load
			// branch and is handled only at the end of this chain.
			if (msg.what == 11 && msg.obj != null) {
				// 完成后回调请求获取数据
				Base base = (Base) msg.obj;
				if (base.getCode() == 100) {
					ToastUtils.showToast(getBaseContext(), base.getMsg());
					// The list is reloaded so the removed entry disappears; the reload shows its
					// own loading dialog.
					GetBlackList();
				}
			} else if (msg.what == 10 && msg.obj != null) {
				Base base = (Base) msg.obj;
				if (base.getCode() >= 101) {
					ToastUtils.showToast(getBaseContext(), base.getMsg());

					// Code 300 shows the message and then also forces a logout.
					if(base.getCode()==300){
						UIHelper.TimeoutLogout(MyBlacklistActivity.this);
					}
					
				}
			} else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(MyBlacklistActivity.this);
			}
		}
	};

	// 查询黑名单列表
	private void GetBlackList() {
		loading = new LoadingDialog(MyBlacklistActivity.this);
		loading.setMessage("\u52a0\u8f7d\u4e2d...");
		loading.show();

		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					BlackList blackList = ApiJchat.GetBlackList(appContext,
							user.getUserGuid(), user.getToken());
					// Any code other than 100 is sent as what 0, so the handler can show the
					// server message.
					if (blackList.getCode() == 100) {
						msg.what = 1;
						msg.obj = blackList;
					} else {
						msg.what = 0;
						msg.obj = blackList;
					}
				} catch (AppException e) {
					// 失败
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	// 将联系人移出黑名单
	private void RelieveUserList(final String contactsguid) {
		loading = new LoadingDialog(MyBlacklistActivity.this);
		loading.setMessage("\u63d0\u4ea4\u4e2d...");
		loading.show();

		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Base base = ApiJchat.RelieveUserList(appContext,
							user.getUserGuid(), user.getToken(), contactsguid);
					// Codes 11 and 10 keep removal results apart from load results in the shared
					// handler.
					if (base.getCode() == 100) {
						msg.what = 11;
						msg.obj = base;
					} else {
						msg.what = 10;
						msg.obj = base;
					}
				} catch (AppException e) {
					// 失败
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * This public method removes the contact with the given contactsguid from the blacklist; on
	 * success the list reloads.
	 */
	public void DoAction(String contactsguid) {

		RelieveUserList(contactsguid);
	}
}
