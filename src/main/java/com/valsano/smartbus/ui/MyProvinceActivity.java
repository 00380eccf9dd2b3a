/*
 * Loads the province list in the background behind a loading dialog; the list's item click
 * listener drives selectProvince. Provinces with cities open MyCityActivity with request code 1,
 * and its result is passed on. Other provinces are saved directly through CityFetchThread and
 * ProvinceResultHandler. The back button, the only view using this class as listener, just
 * finishes.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.PrivinceAdapter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.Privince;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 选择省份：有城市的省份进入 MyCityActivity 选城市，没有城市的直接保存省份；结果码 1 带回 "province" 和 "city"
 */
public class MyProvinceActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	PrivinceAdapter adapter;
	LoadingDialog loadingDialog;
	User.Data user;
	/**
	 * Both start empty; each pick overwrites province and clears city.
	 */
	String province = "";
	String city = "";
	Base result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_province);
		user = ((AppContext) getApplication()).getLoginInfo();
		findViewById(R.id.btn_title_go_before).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_myprovince);
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在加载");
		loadingDialog.show();
		new ProvinceFetchThread(this, "", "1", new ProvinceListHandler(this)).start();
	}

	/**
	 * 读取所点行的省份代码和名称
	 */
	final void selectProvince(View v) {
		String provinceId = ((TextView) v.findViewById(R.id.province_code_text)).getText().toString();
		province = ((TextView) v.findViewById(R.id.province_name_text)).getText().toString();
		// Clearing city keeps an earlier pick's city from carrying over to a province without
		// cities.
		city = "";
		Privince.Privinces item = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Linear scan of the adapter: the last item with a matching area code wins, and no
			// match leads to the direct-save branch.
			if (((Privince.Privinces) adapter.getItem(i)).getAreaCode().equals(provinceId)) {
				item = (Privince.Privinces) adapter.getItem(i);
			}
		}
		if (item != null && item.getCity() != null && item.getCity().size() > 0) {
			Intent intent = new Intent(this, MyCityActivity.class);
			intent.putExtra("provinceID", provinceId);
			intent.putExtra("provinceName", province);
			startActivityForResult(intent, 1);
		} else {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("正在修改");
			loadingDialog.show();
			// Only the province code is passed to the save thread.
			new CityFetchThread(this, provinceId, new ProvinceResultHandler(this)).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a completed city pick (result 1 with data) is passed on, with the same intent, and
		// this page then closes.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			setResult(1, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
