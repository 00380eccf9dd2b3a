/*
 * Shows the gold balance, sign-in reward, ad reward and sign-in state, all taken as string extras
 * from the launching intent. A single MyGoldClickListener handles the back button and the sign-in
 * and ad rows. onResume copies the user's guid and token into fields on each resume.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;

import com.valsano.smartbus.R;

public class MyGoldActivity extends BaseActivity {
	//顶部导航
	private LinearLayout backButton; //后退按钮
	private LinearLayout rightButton;
	private TextView titleText; //标题
	private TextView rightText; //右上角文字
	private TextView goldValueText; //金币值文本，通过Intent传递
	private String goldExtra; //金币值
	private String signScore; //签到送金币
	private String signState; //签到状态
	private String adScore;
	//签到区域
	private RelativeLayout signRow; //签到
	private RelativeLayout adRow; //广告
	private TextView signScoreText; //签到金币数
	private TextView adScoreText; //看广告金币数
	private TextView signStateHint;
	private TextView signStateText; //签到状态文本
	//app context
	private AppContext appContext;
	//登陆用户信息
	User.Data user;
	private String userGuid;
	private String token;
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// All four values come from string extras. A missing "strSignState" is null and makes the
		// equals check below throw.
		goldExtra = getIntent().getStringExtra("strGold");
		signScore = getIntent().getStringExtra("strSignScore");
		signState = getIntent().getStringExtra("strSignState");
		adScore = getIntent().getStringExtra("strAdScore");
		this.backButton = (LinearLayout) this.findViewById(R.id.top_btn_back);
		this.rightButton = (LinearLayout) this.findViewById(R.id.top_btn_back_1);
		this.titleText = (TextView) this.findViewById(R.id.top_txt_title);
		this.rightText = (TextView) this.findViewById(R.id.top_txt_right);
		this.titleText.setText("");
		this.rightText.setText("");
		this.rightText.setVisibility(View.GONE);
		this.goldValueText = (TextView)findViewById(R.id.gold_gold_text);
		signScoreText = (TextView)findViewById(R.id.gold_sign_gainscore_text);
		adScoreText = (TextView)findViewById(R.id.gold_ad_gainscore_text);
		signRow = (RelativeLayout)findViewById(R.id.gold_sign_row);
		adRow = (RelativeLayout)findViewById(R.id.gold_ad_row);
		signStateHint = (TextView)findViewById(R.id.gold_sign_state_hint);
		signStateText = (TextView)findViewById(R.id.gold_sign_state_text);
		MyGoldClickListener listener = new MyGoldClickListener(this);
		this.backButton.setOnClickListener(listener);
		signRow.setOnClickListener(listener);
		adRow.setOnClickListener(listener);
		this.goldValueText.setText(goldExtra);
		// Reward texts are built by joining each score with the fixed text on both sides.
		signScoreText.setText("" + signScore + "");
		adScoreText.setText("" + adScore + "");
		// The sign-in state picks between two displays: a match hides the hint and any other value
		// shows it.
		if(signState.equals("")){
			signStateText.setText("");
			signStateHint.setVisibility(View.GONE);
		}
		else{
			signStateText.setText("");
			signStateHint.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_gold);
		this.appContext = (AppContext)getApplication();
		this.user = this.appContext.getLoginInfo();
		this.initViews();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Re-read on every resume from the user object captured in onCreate. It throws if no user
		// is logged in.
		userGuid = user.getUserGuid();
		token = user.getToken();	
		Logger.error("start onResume~~~");
	}
}
