/*
 * Lets the user choose a city inside a province given by the previous screen and sends that choice
 * to the server. onCreate reads the province extras, sets up the title bar and list, then loads
 * the cities behind a progress dialog. Tapping a row reads its code and name and submits them
 * through updateCity. Each request runs on its own thread with a handler built for this activity.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.CityAdapter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadingDialog;

// 选择地区
public class MyCityActivity extends BaseActivity {
	private TextView titleText, rightText;
	private LinearLayout backLayout;
	private LinearLayout titleBar;
	User.Data userData;
	LoadingDialog loadingDialog;
	ListView cityList;
	String provinceName;
	String cityName;
	private String provinceId, cityCode;
	private AppContext appContext;
	protected CityAdapter cityAdapter;
	protected Base baseEntity;

	private void initViews() {
		// The launching intent must carry extras with "provinceID"; an intent without extras
		// leaves this null and the next line throws.
		Bundle extras = this.getIntent().getExtras();
		provinceId = extras.getString("provinceID");// 获取上一页面传递过来的参数
		provinceName = extras.getString("provinceName");
		backLayout = (LinearLayout) findViewById(R.id.btn_title_go_before);
		titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
		titleText = (TextView) findViewById(R.id.tv_f_title);
		rightText = (TextView) findViewById(R.id.btn_title_operate);

		// 标题
		titleText.setText("选择地区");

		// 右边按钮
		rightText.setText("");
		
		MyCityCloseClickListener close = new MyCityCloseClickListener(this);
		backLayout.setOnClickListener(close);

		cityList = (ListView) this.findViewById(R.id.mycity_list);

		// 监听列表项点击事件
		cityList.setOnItemClickListener(new MyCityItemClickListener(this));
	}

	/**
	 * 选择城市
	 */
	void selectCity(View v) {
		Intent intent = new Intent();

		try {
			// 城市代码
			TextView cityCodeText = (TextView) v.findViewById(R.id.city_code_text);

			// 城市名称
			TextView cityNameText = (TextView) v.findViewById(R.id.city_name_text);
			
			cityCode = cityCodeText.getText().toString();
			cityName = cityNameText.getText().toString();

			// The value sent joins the province id and the city code with a comma, e.g. "p1" and
			// "c2" give "p1,c2", so updateCity's cityID parameter receives this pair and not a
			// single id.
			String strSend = provinceId + "," + cityCode;

			Logger.error(strSend);

			updateCity(strSend);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, then sends the combined value on a worker thread whose handler
	 * belongs to this activity.
	 */
	private void updateCity(String cityID) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在修改");
		loadingDialog.show();

		MyCityResultHandler handler = new MyCityResultHandler(this);
		MyCityRequestThread thread = new MyCityRequestThread(this, cityID, handler);
		thread.start();
	}

	private void loadCities(String provinceId, String provinceLevel) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在加载");
		loadingDialog.show();

		MyCityListHandler handler = new MyCityListHandler(MyCityActivity.this);
		MyCityListThread thread = new MyCityListThread(this, provinceId, provinceLevel, handler);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycity);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		initViews();

		// 页面创建后自动加载城市列表
		loadCities(provinceId, "2");
	}
}
