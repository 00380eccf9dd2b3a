/*
 * Shows the AMap offline map catalogue as a header row for the current city above an expandable
 * list grouped by province, and keeps both in step with download progress. onCreate finds the
 * current city name (city store first, then the saved position preference) and wires the
 * listeners. It creates the OfflineMapManager with this activity as its download listener, sends
 * message 2 to the handler and starts InitThread. loadOfflineData builds provinceList and cityMap;
 * onDownloadComplete then sizes groupExpanded, sets the adapter and fills the header. Once the
 * adapter exists, each onDownload callback sends message 0 and redraws the header from the
 * manager's current state.
 */
package com.valsano.smartbus.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离线地图：当前城市一栏，下面按省分组列出城市（只有一个城市的省、直辖市排在前面，其余省第一行为“全省”），可下载、暂停、删除、更新
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener {
	OfflineMapManager offlineMapManager;
	/**
	 * Keyed by group position in provinceList. Each value holds that province's cities, preceded
	 * by a built whole-province row when the province does not have exactly one city.
	 */
	HashMap<Integer, List<OfflineMapCity>> cityMap = new HashMap<Integer, List<OfflineMapCity>>();
	List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();
	/**
	 * Empty until onDownloadComplete allocates one slot per province; indexes match provinceList
	 * positions.
	 */
	boolean[] groupExpanded = new boolean[0];
	Handler handler = new OfflineMapHandler(this);
	ExpandableListAdapter adapter;
	ProgressDialog progressDialog;
	Dialog actionDialog;
	AlertDialog alertDialog;
	Context context;
	String selectedCityName = "";
	String currentCityName = "";
	int selectedGroup = -1;
	int selectedChild = -1;
	boolean recordPosition = true;
	NetworkInfo networkState;
	private ExpandableListView listView;
	private TextView currentNameText, currentSizeText, currentStatusText;
	private ProgressBar currentProgress;
	private Button currentButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offlinemap);
		context = this;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// When no network is active, the Wi-Fi NetworkInfo is stored instead, so this field may
		// describe an interface that is not connected.
		networkState = cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo() : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		currentCityName = CityStore.getString(getApplicationContext(), "city");
		// An empty CityStore value means no city is stored, so the position preference is tried
		// next. If that is empty too, the header shows 未定位.
		if (currentCityName.equals("")) {
			currentCityName = (String) PrefsUtils.getPref(getApplication(), "position", "City", "");
		}

		currentNameText = (TextView) findViewById(R.id.name);
		currentSizeText = (TextView) findViewById(R.id.name_size);
		currentStatusText = (TextView) findViewById(R.id.tv_location_offlinemap_status);
		currentProgress = (ProgressBar) findViewById(R.id.progressBarLocation);
		currentButton = (Button) findViewById(R.id.download_op_iv);
		ToolbarClickListener toolbarListener = new ToolbarClickListener(this);
		findViewById(R.id.download_back_iv).setOnClickListener(toolbarListener);
		findViewById(R.id.iv_location_offlinemap_del).setOnClickListener(toolbarListener);
		currentButton.setOnClickListener(toolbarListener);

		listView = (ExpandableListView) findViewById(R.id.expandableListView);
		listView.setOnChildClickListener(new ChildClickListener(this));
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
		listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		// Must exist before InitThread starts, because loadOfflineData reads its province list.
		// Passing this as the listener routes progress into onDownload.
		offlineMapManager = new OfflineMapManager(this, this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载离线地图列表...");
		handler.sendEmptyMessage(2);
		new Thread(new InitThread(this)).start();
	}

	/**
	 * 读取省市列表（在 InitThread 中执行）
	 */
	void loadOfflineData() {
		List<OfflineMapProvince> provinces = offlineMapManager.getOfflineMapProvinceList();
		List<OfflineMapProvince> ordered = new ArrayList<OfflineMapProvince>();
		// Two passes keep the manager's order within each class. For example, provinces with city
		// counts [3, 1, 5, 1] come out as the two single-city ones first, then the 3 and the 5.
		for (OfflineMapProvince province : provinces) {
			if (province.getCityList().size() == 1) {
				ordered.add(province);
			}
		}
		for (OfflineMapProvince province : provinces) {
			if (province.getCityList().size() != 1) {
				ordered.add(province);
			}
		}
		HashMap<Integer, List<OfflineMapCity>> cities = new HashMap<Integer, List<OfflineMapCity>>();
		for (int i = 0; i < ordered.size(); i++) {
			List<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
			// In a multi-city group, child 0 is the whole-province row and real cities start at
			// child 1; single-city groups start with the city itself. A province with zero cities
			// also takes this branch and shows only the province row.
			if (ordered.get(i).getCityList().size() != 1) {
				list.add(provinceToCity(ordered.get(i)));
			}
			list.addAll(ordered.get(i).getCityList());
			cities.put(i, list);
		}
		// Replaced as whole objects rather than filled in place. onDownloadComplete reads
		// provinceList.size() to size groupExpanded, so it must run after this.
		provinceList = ordered;
		cityMap = cities;
	}

	/**
	 * 列表读完后（主线程）显示列表和当前城市
	 */
	void onDownloadComplete() {
		// Resets every group to collapsed. The length must equal the number of provinces, because
		// groups are indexed by province position.
		groupExpanded = new boolean[provinceList.size()];
		adapter = new OfflineMapAdapter(this);
		listView.setAdapter(adapter);
		showCurrentCity();
	}

	/**
	 * 把整省当作一行城市显示
	 */
	OfflineMapCity provinceToCity(OfflineMapProvince province) {
		// A null province yields a null row.
		if (province == null) {
			return null;
		}
		// A new object that copies name, size, state and completion code from the province, so the
		// list can draw the province like any city row.
		OfflineMapCity city = new OfflineMapCity();
		city.setCity(province.getProvinceName());
		city.setSize(province.getSize());
		city.setState(province.getState());
		city.setCompleteCode(province.getcompleteCode());
		return city;
	}

	boolean canDownload() {
		// getUsableSpace counts bytes, and only a value of zero or less blocks the download.
		if (getFilesDir().getUsableSpace() <= 0) {
			ToastUtils.showToast(this, "存储空间不足，无法下载离线地图");
			return false;
		}
		return true;
	}

	void showActionDialog(String cityName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(cityName);
		// setItems passes the clicked position to OfflineActionDialogListener, so the order of
		// this array fixes which index each label has.
		builder.setItems(new String[] { "暂停", "下载", "删除", "更新", "停止" }, new OfflineActionDialogListener(this, cityName));
		actionDialog = builder.create();
		actionDialog.show();
	}

	private void showCurrentCity() {
		// An empty name skips the lookup. A name the manager does not know also yields null and
		// shows the no-map text.
		OfflineMapCity city = currentCityName.equals("") ? null : offlineMapManager.getItemByCityName(currentCityName);
		currentNameText.setText(currentCityName.equals("") ? "未定位" : currentCityName);
		if (city == null) {
			currentSizeText.setText("");
			currentStatusText.setText("暂无该城市离线地图");
			currentProgress.setProgress(0);
			return;
		}
		// Size is in bytes, and 1048576 bytes make 1 MB; for example, 15728640 bytes show as
		// (15.00MB).
		currentSizeText.setText("(" + new DecimalFormat("0.00").format(city.getSize() / 1048576.0F) + "MB)");
		currentProgress.setProgress(city.getcompleteCode());
		int state = city.getState();
		// States 0 to 4 each set the status and button text shown; any other value is displayed as
		// not downloaded.
		if (state == 4) {
			currentStatusText.setText("已下载");
			currentButton.setText("已下载");
		} else if (state == 0) {
			currentStatusText.setText("正在下载" + city.getcompleteCode() + "%");
			currentButton.setText("暂停");
		} else if (state == 1) {
			currentStatusText.setText("正在解压" + city.getcompleteCode() + "%");
			currentButton.setText("解压中");
		} else if (state == 2) {
			currentStatusText.setText("等待中");
			currentButton.setText("等待中");
		} else if (state == 3) {
			currentStatusText.setText("暂停中" + city.getcompleteCode() + "%");
			currentButton.setText("继续");
		} else {
			currentStatusText.setText("未下载");
			currentButton.setText("下载");
		}
	}

	@Override
	public void onDownload(int status, int completeCode, String downName) {
		// Callbacks that arrive before the list is built are dropped.
		if (adapter != null) {
			handler.sendEmptyMessage(0);
			showCurrentCity();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops messages and runnables still queued on the handler, so none of them runs after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
