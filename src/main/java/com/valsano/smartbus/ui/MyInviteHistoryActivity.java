/*
 * Shows the user's invitation history. onCreate reads the logged-in user, finds the views, then
 * opens a loading dialog and starts InviteHistoryFetchThread with an InviteHistoryHandler bound to
 * this activity. The count text, list and empty view are package-visible fields, so the handler
 * and listener classes can fill them.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.adapter.InviteAdapter;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

import com.valsano.smartbus.R;

public class MyInviteHistoryActivity extends BaseActivity {
	//顶部导航
	private LinearLayout backButton; //后退按钮
	private LinearLayout rightButton;
	private TextView titleText; //标题
	private TextView rightText; //右上角文字
	//邀请记录区域
	TextView inviteCountText;
	LoadingDialog loadingDialog; //加载栏
	ListView inviteList; //邀请列表
	InviteAdapter inviteAdapter; //邀请适配器
	LinearLayout emptyView; //数据为空视图
	//appcontext
	private AppContext appContext;
	//登陆用户信息
	private User.Data user;

	/**
	 * 初始化控件
	 */
	private void initViews(){
		this.backButton = (LinearLayout) this.findViewById(R.id.top_btn_back);
		this.rightButton = (LinearLayout) this.findViewById(R.id.top_btn_back_1);
		this.titleText = (TextView) this.findViewById(R.id.top_txt_title);
		this.rightText = (TextView) this.findViewById(R.id.top_txt_right);
		this.titleText.setText("\u6211\u7684\u9080\u8bf7\u8bb0\u5f55");
		this.rightText.setText("");
		this.rightText.setVisibility(View.GONE);
		this.inviteCountText = (TextView)findViewById(R.id.invite_myinvite_count_text);
		// The empty view reuses the same layout id as the diamond list screen.
		this.emptyView = (LinearLayout)findViewById(R.id.diamonds_nodata_layout);
		InviteHistoryClickListener listener = new InviteHistoryClickListener(this);
		this.backButton.setOnClickListener(listener);
		// No adapter is set here; inviteList is only looked up.
		this.inviteList = (ListView)findViewById(R.id.invite_list);
	}
	
	/**
	 * 加载邀请记录
	 */
	private void loadInvites(String userGuid, String token, String startRow){
		// A new dialog and handler are created on each call. The dialog field is assigned before
		// the thread starts.
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setMessage("");
		this.loadingDialog.show();	
		InviteHistoryHandler handler = new InviteHistoryHandler(this);
		new InviteHistoryFetchThread(this, userGuid, token, startRow, handler).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite_history);
		this.appContext = (AppContext)getApplication();
		this.user = this.appContext.getLoginInfo();
		this.initViews();
		// Reads guid and token from the login info, which throws if no user is logged in.
		this.loadInvites(user.getUserGuid(), user.getToken(), "");
	}
}
