/*
 * Shows the stations of one bus line in a single-choice list and highlights the station named by
 * the warning-station extra. initViews reads the line id, city, titles and a serialized station
 * list from the intent extras, then builds the adapter from that list without any network call.
 * onClick on this activity runs searchBusLine, which queries the line by id asynchronously;
 * onBusLineSearched then replaces the header texts and the list with the first returned line.
 * selectStation records a tapped row's name and coordinates in selectedStationName and
 * selectedLatLng, which start out as the warning station. progressHelper is created in onCreate
 * before initViews, and searchBusLine shows it while the callback dismisses it.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener;
import com.amap.api.services.busline.BusStationItem;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.BusLineStationAdapter;
import com.valsano.smartbus.database.BusLineConcernDao;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class BusLineStationSetActivity extends BaseActivity implements
		OnClickListener, OnItemSelectedListener, OnBusLineSearchListener {

	private TextView lineNameView, stationNameView, directionView;// 线路名称控件和行驶方向控件
	private LinearLayout backLayout, titleBarLayout, confirmLayout;
	private TextView titleView, saveView;
	private ProgressDialog progDialog = null;// 进度框
	/**
	 * Raw serialized station list from the extras; initViews casts it to List<BusStationItem> to
	 * fill stations.
	 */
	private Serializable stationItemsExtra;
	/**
	 * Used to preselect the matching row and passed to each adapter; an empty value disables the
	 * confirm layout.
	 */
	private String warnStation;// 预警站点名称
	private String stationName;// 车站名称

	String lineId;// 公交线路id
	String lineName;// 公交线路名称
	private BusLineSearch lineSearch;// 公交线路搜索
	private BusLineQuery lineQuery;// 公交线路查询条件
	private BusLineResult lineResult;// 公交搜索结果
	/**
	 * Overwritten by the CityName extra in initViews and passed as the third argument of
	 * BusLineQuery.
	 */
	private String cityName = "0731";// 城市名
	private int pageNumber = 0;// 公交分页搜索第一页,从0开始
	private ListView stationList;// 车站列表
	private List<BusLineItem> lineItems = null;
	/**
	 * Backs the adapter, so a position from a list click indexes straight into it;
	 * onBusLineSearched replaces it with the searched line's stations.
	 */
	private List<BusStationItem> stations;

	private BusLineStationAdapter stationAdapter;

	/**
	 * Starts as warnStation, so saving without tapping a row keeps the warning station.
	 */
	String selectedStationName = "";// 选择的站点名称
	/**
	 * Holds the LatLonPoint.toString() text of the last tapped station.
	 */
	String selectedLatLng = "";
	private String terminalStation;// 终点站名称
	/**
	 * Filled only from a search result, unlike terminalStation, which comes from the extras.
	 */
	String terminalStationName;// 公交线路最后站点（根据公交线路编号查询）

	BusLineConcernDao lineDao;

	private MapHelper progressHelper;

	/**
	 * Position i must be valid for stations; any exception is printed and stops the remaining
	 * assignments, so a field already set keeps its new value.
	 */
	final void selectStation(View v, int i) {
		Intent intent = new Intent();
		try {
			Logger.error(stations.get(i).getBusStationId());
			selectedStationName = stations.get(i).getBusStationName();
			selectedLatLng = stations.get(i).getLatLonPoint().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires extras to be present, warnStation to be non-null and busStationItemCome to hold a
	 * station list, because each is dereferenced without a check.
	 */
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		lineId = bundle.getString("lineId");
		cityName = bundle.getString("CityName");
		stationName = bundle.getString("stationName");
		warnStation = bundle.getString("LineStationWarn");
		lineName = bundle.getString("BusLineName");
		terminalStation = bundle.getString("TerminalStation");

		stationItemsExtra = bundle.getSerializable("busStationItemCome");

		selectedStationName = warnStation;

		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		titleBarLayout = (LinearLayout) findViewById(R.id.titleBar);
		titleView = (TextView) findViewById(R.id.title);
		saveView = (TextView) findViewById(R.id.btnAction);
		titleView.setText("选择下车站");
		saveView.setText("保存");

		confirmLayout = (LinearLayout) findViewById(R.id.confirmLayout);
		stationNameView = (TextView) findViewById(R.id.stationName);
		lineNameView = (TextView) findViewById(R.id.lineName);
		directionView = (TextView) findViewById(R.id.direction);

		BusLineStationSetClickListener stationSetClickListener = new BusLineStationSetClickListener(
				this);
		backLayout.setOnClickListener(stationSetClickListener);
		titleBarLayout.setOnClickListener(stationSetClickListener);
		confirmLayout.setOnClickListener(stationSetClickListener);// 提交按钮监听器
		saveView.setOnClickListener(stationSetClickListener);

		// An empty warning station leaves nothing to confirm, so the confirm layout is disabled;
		// otherwise it is enabled and the station name turns blue.
		if (warnStation.equals("")) {
			confirmLayout.setEnabled(false);
		} else {
			confirmLayout.setEnabled(true);
			stationNameView.setTextColor(getResources().getColor(
					R.color.bg_blue));// 字体变蓝
		}

		stationList = (ListView) findViewById(R.id.stationList);
		stationList
				.setOnItemClickListener(new BusLineStationSetItemClickListener(
						this));
		// Unchecked cast; a missing extra gives null and the size() call below throws.
		stations = (List<BusStationItem>) stationItemsExtra;

		lineNameView.setText(this.lineName);// 设置线路标题

		directionView.setText("开往 " + terminalStation);// 设置前往方向

		if (stations.size() > 0) {
			stationAdapter = new BusLineStationAdapter(getApplicationContext(),
					stations, stationList, warnStation);
			stationList.setAdapter(stationAdapter);
			stationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// Every match calls setSelection, so with duplicate names the last one wins, e.g.
			// names A, B, A with warnStation A end selected at index 2.
			for (int i = 0; i < stations.size(); i++) {
				if (stations.get(i).getBusStationName().equals(warnStation)) {
					stationList.setSelection(i);
				}
			}
		} else {
			ToastUtils.showToast(getApplicationContext(), "暂无数据");
		}
	}

	// 开始进行公交线路搜索
	public void searchBusLine() {
		// Reset so the search starts from the first page.
		pageNumber = 0;
		progressHelper.showProgress(this);
		// lineQuery is kept in a field so the callback can tell whether a result belongs to the
		// latest query.
		lineQuery = new BusLineQuery(lineId,
				BusLineQuery.SearchType.BY_LINE_ID, cityName);// 第一个参数表示公交线路id，第二个参数表示公交线路查询，第三个参数表示所在城市名或者城市区号
		lineSearch = new BusLineSearch(this, lineQuery);// 设置条件
		lineSearch.setOnBusLineSearchListener(this);// 设置查询结果的监听
		// Returns at once; the result is delivered to onBusLineSearched.
		lineSearch.searchBusLineAsyn();
	}

	// 公交线路搜索回调信息
	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		// Dismissed before any branching, so the progress closes on every result code.
		progressHelper.dismissProgress();
		if (rCode == 0) {
			// A result whose query differs from the current lineQuery shows the result error
			// instead of being displayed.
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(lineQuery)) {
				if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {

				} else if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
					lineResult = result;
					lineItems = lineResult.getBusLines();// 获取公交线路查询结果

					// Null and empty lists are handled here, so the lines below can read get(0).
					if (lineItems == null) {
						ToastUtils.showToast(this, R.string.error_network);
					} else if (lineItems.isEmpty()) {
						ToastUtils.showToast(getApplicationContext(), "暂无数据");
					} else {

						// 获取公交线路列表
						List<BusStationItem> lineItem = lineItems.get(0)
								.getBusStations();// 获取到公交线路的站点列表
						String lineCode = lineItems.get(0).getBusLineId();
						lineName = lineItems.get(0).getBusLineName();
						terminalStationName = lineItems.get(0)
								.getTerminalStation();
						lineNameView.setText(lineName);// 设置线路标题
						directionView.setText("开往 " + terminalStationName);// 设置前往方向

						// A null station list changes only the header texts; an empty one shows
						// the no-data toast.
						if (lineItem != null) {
							if (lineItem.size() > 0) {
								// Reassigned so positions from list clicks match the new adapter's
								// rows.
								stations = lineItems.get(0).getBusStations();
								stationAdapter = new BusLineStationAdapter(
										getApplicationContext(), lineItem,
										stationList, warnStation);
								stationList.setAdapter(stationAdapter);
								stationList
										.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
								for (int i = 0; i < lineItem.size(); i++) {
									if (lineItem
											.get(i)
											.getBusStationName()
											.equals(warnStation)) {
										stationList.setSelection(i);
									}
								}
							} else {
								ToastUtils.showToast(getApplicationContext(),
										"暂无数据");
							}
						}

					}
				}
			} else {
				ToastUtils.showToast(BusLineStationSetActivity.this,
						R.string.error_result);
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(BusLineStationSetActivity.this,
					R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(BusLineStationSetActivity.this,
					R.string.error_key);
		} else {
			ToastUtils.showToast(BusLineStationSetActivity.this,
					R.string.error_other);
		}
	}

	@Override
	public void onClick(View v) {
		// Ignores which view was clicked and always restarts the search.
		searchBusLine();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busline_station_set);
		// Must exist before searchBusLine runs, since that method shows the progress through it.
		progressHelper = new MapHelper();
		lineDao = new BusLineConcernDao(getApplicationContext());
		// 初始化控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
