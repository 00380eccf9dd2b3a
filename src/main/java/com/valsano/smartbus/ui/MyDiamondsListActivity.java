/*
 * Shows a diamond balance passed by the launching intent and a list of diamond records loaded in
 * the background. onCreate reads the logged-in user, sets up the views, then opens a loading
 * dialog and starts DiamondListFetchThread with a DiamondListHandler bound to this activity.
 * setupList builds the list from the diamonds field, so it only works once that field has been
 * assigned.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.adapter.MyDiamondAdapter;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.List;

import com.valsano.smartbus.R;

public class MyDiamondsListActivity extends BaseActivity {
	//顶部导航
	private LinearLayout backButton; //后退按钮
	private LinearLayout rightButton;
	private TextView titleText; //标题
	private TextView rightText; //右上角文字
	//钻石区域
	LoadingDialog loadingDialog; //加载栏
	LinearLayout emptyView; //空数据默认视图
	RefreshListView listView; //钻石列表
	private MyDiamondAdapter diamondAdapter; //钻石列表适配器
	List<Diamond.DiamondsNew> diamonds; //钻石列表
	//appcontext
	private AppContext appContext;
	//登陆用户信息
	private User.Data user;
	private String diamondExtra;
	private TextView diamondText;
		
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// The launching intent must carry extras; the "diamond" value is shown as the balance
		// text.
		diamondExtra = getIntent().getExtras().getString("diamond");
		this.backButton = (LinearLayout) this.findViewById(R.id.top_btn_back);
		this.rightButton = (LinearLayout) this.findViewById(R.id.top_btn_back_1);
		this.titleText = (TextView) this.findViewById(R.id.top_txt_title);
		this.rightText = (TextView) this.findViewById(R.id.top_txt_right);
		this.titleText.setText("");
		this.rightText.setText("");
		this.rightText.setVisibility(View.GONE);
		this.emptyView = (LinearLayout)findViewById(R.id.diamonds_nodata_layout);
		this.diamondText = (TextView)findViewById(R.id.diamonds_balance_text);
		diamondText.setText(diamondExtra);
		DiamondListClickListener listener = new DiamondListClickListener(this);
		this.backButton.setOnClickListener(listener);
	}
	
	/**
	 * 加载钻石记录
	 * @param userGuid
	 * @param token
	 */
	private void loadDiamonds(String userGuid, String token){
		// The loading dialog is stored in a field before the thread starts, so other classes that
		// hold this activity can reach it.
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setMessage("");
		this.loadingDialog.show();	
		DiamondListHandler handler = new DiamondListHandler(this);
		new DiamondListFetchThread(this, userGuid, token, handler).start();
	}
	
	/**
	 * Throws if diamonds is still null. The empty view is only made visible here, never hidden.
	 */
	final void setupList(){
		this.diamondAdapter = new MyDiamondAdapter(this.getApplicationContext(), this.diamonds, this.listView);
        this.listView = (RefreshListView)this.findViewById(R.id.diamonds_list_list);
        this.listView.setAdapter(this.diamondAdapter);
        if(this.diamonds.size() == 0){
        	this.emptyView.setVisibility(View.VISIBLE);
        }
        this.listView.setOnRefreshListener(new DiamondListRefreshListener(this));
        this.listView.setOnLoadListener(new DiamondListLoadListener(this));
        this.listView.setOnItemClickListener(new DiamondListItemClickListener(this));
        // Refresh, load-more and auto-load are all switched off, so the list shows one fixed page.
        this.listView.setCanLoadMore(false);
        this.listView.setCanRefresh(false);
        this.listView.setAutoLoadMore(false);
        this.listView.setMoveToFirstItemAfterRefresh(false);  
        this.listView.setDoRefreshOnUIChanged(false);    	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_diamonds_list);
		this.appContext = (AppContext)getApplication();
		this.user = this.appContext.getLoginInfo();
		this.initViews();
		this.loadDiamonds(user.getUserGuid(), user.getToken());
	}
}
