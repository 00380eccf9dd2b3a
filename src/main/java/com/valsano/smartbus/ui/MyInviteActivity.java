/*
 * Invitation screen with two rows, invite rules and sharing. One MyInviteClickListener handles
 * both rows and the two top buttons. onCreate calls initLoginInfo before reading the login info,
 * then wires the views.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.entity.User;

import com.valsano.smartbus.R;

public class MyInviteActivity extends BaseActivity {
	//顶部导航
	private LinearLayout backButton; //后退按钮
	private LinearLayout rightButton;
	private TextView titleText; //标题
	private TextView rightText; //右上角文字
	private RelativeLayout inviteRow; //邀请区域
	private RelativeLayout shareRow; //分享区域
	//appcontext
	AppContext appContext;
	//登陆用户信息
	private User.Data user;
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// rightText stays visible here, unlike on the other screens that hide it.
		this.backButton = (LinearLayout) this.findViewById(R.id.top_btn_back);
		this.rightButton = (LinearLayout) this.findViewById(R.id.top_btn_back_1);
		this.titleText = (TextView) this.findViewById(R.id.top_txt_title);
		this.rightText = (TextView) this.findViewById(R.id.top_txt_right);
		this.titleText.setText("");
		this.rightText.setText("");
		this.inviteRow = (RelativeLayout)this.findViewById(R.id.invite_rule_row);
		this.shareRow = (RelativeLayout)this.findViewById(R.id.invite_share_row);
		MyInviteClickListener listener = new MyInviteClickListener(this);
		this.backButton.setOnClickListener(listener);
		this.rightButton.setOnClickListener(listener);
		this.inviteRow.setOnClickListener(listener);
		this.shareRow.setOnClickListener(listener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite);
		this.appContext = (AppContext)getApplication();
		// This call must come before getLoginInfo so that user is read after the login info is
		// initialised.
		this.appContext.initLoginInfo();
		this.user = this.appContext.getLoginInfo();
		this.initViews();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
}
