/*
 * About screen that shows the installed version, with rows for feedback and sharing. onCreate
 * reads getVersion from ChatMessageDao into channelInfo and then builds the views. initViews binds
 * the title bar and rows and routes their taps to one AboutUsClickListener, while a long press on
 * the version line goes to AboutUsLongClickListener.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.database.ChatMessageDao;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity {
	private ChatMessageDao versionHelper;
	private LinearLayout backLayout;
	private TextView versionText;
	private LinearLayout titleLayout;
	private TextView titleText;
	private TextView subTitleText;// 右边的副标题
	private RelativeLayout feedbackLayout;
	private RelativeLayout shareLayout;
	private AppContext app;
	String channelInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		app = (AppContext) getApplication();
		versionHelper = new ChatMessageDao(getApplicationContext());
		// Any exception from getVersion is swallowed and leaves channelInfo null, so the screen
		// still opens.
		try {
			channelInfo = versionHelper.getVersion();
		} catch (Exception e) {

		}
		initViews();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.backButton);
		titleLayout = (LinearLayout) findViewById(R.id.topLayout);
		titleText = (TextView) findViewById(R.id.title);
		subTitleText = (TextView) findViewById(R.id.subTitle);
		titleText.setText("关于示例应用");
		// The right-hand subtitle is emptied and set GONE, so it takes no space in the title bar.
		subTitleText.setText("");
		subTitleText.setVisibility(View.GONE);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		shareLayout = (RelativeLayout) findViewById(R.id.share);
		versionText = (TextView) findViewById(R.id.version);

		// One listener instance, given this activity, serves the back button and both rows.
		AboutUsClickListener listener = new AboutUsClickListener(this);

		backLayout.setOnClickListener(listener);
		feedbackLayout.setOnClickListener(listener);
		shareLayout.setOnClickListener(listener);

		// The text comes from the installed package; for example, versionName "1.2" shows
		// "当前版本V1.2".
		versionText.setText("当前版本V" + app.getPackageInfo().versionName);
		versionText.setOnLongClickListener(new AboutUsLongClickListener(this));

	}
}
