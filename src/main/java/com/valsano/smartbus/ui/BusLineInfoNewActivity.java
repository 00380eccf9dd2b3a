/*
 * Shows one bus line found through the AMap bus-line search. onCreate reads the line name, city,
 * station and related values from the extras, sets up the map view and starts a search by line
 * name. onBusLineSearched picks one of at most two returned lines, loads any saved concern record
 * for its reminder station, and showLineDetails fills in the header before requestLineStations
 * starts LineStationsThread behind a progress indicator. refreshStationList turns stationItems,
 * lineModel and nearestBuses into groupData and childData for the expandable station list, so
 * those fields must be filled before it runs. The MapView lifecycle callbacks are forwarded from
 * the activity's own.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.database.BusLineConcernDao;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.entity.OnWayBus.WayBus;
import com.valsano.smartbus.entity.RealTimeBus.Results.LBSLineModel;
import com.valsano.smartbus.entity.RealTimeBus.Results.LBSLineModel.LineStation;
import com.valsano.smartbus.entity.RealTimeBus.Results.LBSLineModel.LineStation.InStationNum;
import com.valsano.smartbus.entity.RealTimeBus.Results.NearestBus;
import com.valsano.smartbus.entity.User.Data;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BusLineInfoNewActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener, BusLineSearch.OnBusLineSearchListener {
	private LinearLayout priceLayout;
	private LinearLayout lineInfoLayout;
	private LinearLayout backLayout;

	private TextView titleView;

	String busLineName;

	private ImageView favoriteIcon;

	private MapView mapView;

	private TextView moreView;

	private AMap aMap;
	private BusLineResult lineResult;// 公交线路搜索返回的结果
	private BusLineQuery lineQuery;// 公交线路查询的查询类
	private ProgressDialog progressDialog = null;
	private BusLineSearch lineSearch;
	String cityName = "";
	/**
	 * 当前搜索结果所在第几页。
	 */
	private int pageNumber = 0;
	List<BusLineItem> busLines = null;// 公交线路搜索返回的线路数据

	private String poiId;
	private String latLngText;

	/**
	 * groupData gets one map per station, and childData gets exactly one child list per station in
	 * every branch of refreshStationList, so index i in both lists refers to the same station.
	 */
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

	StationExpandableAdapter stationAdapter;

	ExpandableListView stationList;

	private ImageView swapButton;

	RelativeLayout swapLayout;

	private ImageView swapIcon;

	String stationName = "";

	MapHelper coordConverter;

	String busLineId;

	private LatLng startLatLng;
	private List<BusStationItem> stationItems;

	/**
	 * Holds the index of the row whose name equals stationName, or -1 when no row matches.
	 */
	int selectedGroup;

	private BusLineConcernDao concernDao;
	public List<BusStationItem> lineStations = new ArrayList<BusStationItem>();
	public List<BusStationItem> reverseStations = new ArrayList<BusStationItem>();
	BusLineItem currentLine = new BusLineItem();
	/**
	 * When false, onBusLineSearched prefers the second result (index 1) whenever two are returned.
	 */
	boolean useCurrentLine = false;
	String currentLineId = "";

	/**
	 * Empty when the line has no saved concern record; compared with each station name to set the
	 * group_warn flag.
	 */
	String warnStationName = "";

	Data userData;

	AppContext appContext;
	public int pageIndex = 1;

	final Handler uiHandler = new BusLineHandler(this);

	protected LBSLineModel lineModel;

	protected List<WayBus> wayBuses = new ArrayList<WayBus>();

	protected List<NearestBus> nearestBuses;

	String otherLine = "";
	/**
	 * Only the value 1 (realtime expanded) is checked; any other value is handled as collapsed.
	 */
	int expandMode = 0;
	private TextView originView;
	private TextView terminalView;
	private TextView firstLastTimeView;
	private TextView priceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903049);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		coordConverter = new MapHelper();
		concernDao = new BusLineConcernDao(getApplicationContext());
		mapView = (MapView) findViewById(R.id.map);
		// MapView must receive onCreate with the saved state before getMap is called in initViews.
		mapView.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		// The listeners are attached only once, when the map is first obtained.
		if (aMap == null) {
			aMap = mapView.getMap();
			bindMapListeners();
		}

		Intent intent = getIntent();
		// As with any activity, a missing extras bundle makes this null, and the next line would
		// throw.
		Bundle bundle = intent.getExtras();
		busLineName = bundle.getString("BusLineName");
		cityName = bundle.getString("CityName");
		stationName = bundle.getString("StationName");
		latLngText = bundle.getString("latlng");
		poiId = bundle.getString("PoiID");

		lineInfoLayout = (LinearLayout) findViewById(R.id.header);
		priceLayout = (LinearLayout) findViewById(R.id.price_layout);
		backLayout = (LinearLayout) findViewById(R.id.header_left_arrow_layout);
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(busLineName);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
		
		originView = (TextView) findViewById(R.id.originating_station);
		terminalView = (TextView) findViewById(R.id.terminal_station);
		swapButton = (ImageView) findViewById(R.id.swap_button);

		firstLastTimeView = (TextView) findViewById(R.id.first_last_time);
		priceView = (TextView) findViewById(R.id.price);

		moreView = (TextView) findViewById(R.id.more);

		swapLayout = (RelativeLayout) findViewById(R.id.swap_layout);

		swapIcon = (ImageView) findViewById(R.id.swap_icon);

		LineInfoClickListener busLineClickListener = new LineInfoClickListener(
				this);
		lineInfoLayout.setOnClickListener(busLineClickListener);
		swapButton.setOnClickListener(busLineClickListener);
		moreView.setOnClickListener(busLineClickListener);
		backLayout.setOnClickListener(busLineClickListener);
		priceLayout.setOnClickListener(busLineClickListener);
		swapIcon.setOnClickListener(busLineClickListener);
		// Runs last because the search callback writes to swapButton and the header text views
		// found above.
		searchBusLine();
	}

	private void bindMapListeners() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	/**
	 * 展示本线路的站点以及下车位置
	 */
	private void showLineDetails(final BusLineItem busLineItem,
			final List<BusStationItem> stops, final String stopStationName) {
		// The times below are converted to text and parsed back so that only hours and minutes are
		// kept.
		Logger.info(busLineItem.getFirstBusTime() + "-"
				+ busLineItem.getLastBusTime());
		// Shown as is whenever either the first or the last bus time is null or cannot be parsed.
		String estimatedTime = "6:30-21:30";
		// 首末车时间
		if (busLineItem.getFirstBusTime() != null
				&& busLineItem.getLastBusTime() != null) {
			// The pattern with the z zone field is tried first; the pattern with literal zone text
			// is the fallback.
			Date firstDate = null;
			Date lastDate = null;
			String pattern = "EEE MMM dd HH:mm:ss 格林尼治标准时间+0800 yyyy";
			String patternNew = "EEE MMM dd HH:mm:ss z yyyy";
			SimpleDateFormat formats = new SimpleDateFormat(pattern,
					Locale.ENGLISH);
			SimpleDateFormat formatsNew = new SimpleDateFormat(patternNew,
					Locale.ENGLISH);
			try {
				firstDate = formatsNew.parse(busLineItem.getFirstBusTime()
						.toString());
				lastDate = formatsNew.parse(busLineItem.getLastBusTime()
						.toString());
			} catch (ParseException e) {
				try {
					firstDate = formats.parse(busLineItem.getFirstBusTime()
							.toString());
					lastDate = formats.parse(busLineItem.getLastBusTime()
							.toString());
				} catch (ParseException e2) {
					// If the fallback also fails, one or both dates stay null and the default time
					// range stays in place.
					e2.printStackTrace();
				}
			}
			if (firstDate != null && lastDate != null) {
				// Uses the device's default zone, so hours are shown in local time; for example,
				// 06:30 and 21:30 become "06:30-21:30".
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				Logger.info(formatter.format(firstDate));
				if (busLineItem.toString().indexOf("))") == -1) {
					busLineItem.toString().indexOf(")");
				} else {
					busLineItem.toString().indexOf("))");
				}

				estimatedTime = formatter.format(firstDate) + "" + "-"
						+ formatter.format(lastDate);
			}
		}
		// 票价
		float totalPrice = busLineItem.getTotalPrice();
		// Float concatenation keeps one decimal at least, so a total price of 2 shows as
		// "票价：2.0元".
		String price = "票价：" + (totalPrice) + "元";
		
		originView.setText(busLineItem.getOriginatingStation());
		terminalView.setText(busLineItem.getTerminalStation());
		priceView.setText(price);
		firstLastTimeView.setText("首末车：" + estimatedTime);
		this.stationItems = stops;
		
		// stops must be non-empty; the first station supplies startLatLng, and an empty list
		// throws here.
		String latTemp = stationItems.get(0).getLatLonPoint()
				.getLatitude() + "";
		String lngTemp = stationItems.get(0).getLatLonPoint()
				.getLongitude() + "";
		Logger.info(latTemp + "||" + lngTemp);
		startLatLng = MapHelper.toLatLng(stationItems.get(0)
				.getLatLonPoint());
		
		busLineId = busLineItem.getBusLineId();
		Logger.info(cityName + "|" + busLineId + "|" + stopStationName);
		requestLineStations(cityName, busLineId, stopStationName);
	}

	void requestLineStations(String cityName, String busLineId,
			String stationName) {
		// The progress indicator is shown before the thread starts.
		coordConverter.showProgress(BusLineInfoNewActivity.this);
		new LineStationsThread(BusLineInfoNewActivity.this, cityName, busLineId,
				stationName).start();
	}

	/**
	 * 刷新站点信息
	 */
	final void refreshStationList() {
		// Rebuilds both lists from scratch on each call, so stale rows never survive a refresh.
		groupData.clear();
		childData.clear();
		selectedGroup = -1;
		for (int i = 0; i < stationItems.size(); i++) {
			Map<String, String> curGroupMap = new HashMap<String, String>();
			// In realtime mode, group_images_index is the number of buses listed at station i; for
			// example, listlinestop[3] with two listbus entries gives "2". Stations beyond the end
			// of listlinestop get "0", and a null lineStation leaves the key unset.
			if (expandMode == 1) {
				if (lineModel != null && lineModel.listlinestop.size() > 0) {
					if (i < lineModel.listlinestop.size()) {
						LineStation lineStation = lineModel.listlinestop.get(i);
						if (lineStation != null) {
							List<InStationNum> ins = lineStation.listbus;
							if (ins.size() > 0) {
								curGroupMap.put("group_images_index", ins.size()
										+ "");
							} else {
								curGroupMap.put("group_images_index", "0");
							}
						}
					} else {
						curGroupMap.put("group_images_index", "0");
					}
				} else {
					curGroupMap.put("group_images_index", "0");
				}
			} else {
				curGroupMap.put("group_images_index", "0");
			}
			// "1" marks the station saved as the reminder station for this line.
			if(warnStationName.equals(stationItems.get(i).getBusStationName())){
				curGroupMap.put("group_warn", "1");
			}else{
				curGroupMap.put("group_warn", "0");
			}
			curGroupMap.put("group_text", stationItems.get(i)
					.getBusStationName());
			curGroupMap.put("group_poi", stationItems.get(i).getLatLonPoint()
					.toString());

			groupData.add(curGroupMap);

			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			// Only the matching station gets live arrival data, so nearestBuses must be non-null
			// by this point. If several stations share the name, the last match wins
			// selectedGroup.
			if (stationName.equals(stationItems.get(i).getBusStationName())) {
				selectedGroup = i;
				// At most the three nearest buses are shown, each as a stop count and a minute
				// count.
				if (nearestBuses.size() >= 3) {
					Map<String, String> curChildMap = new HashMap<String, String>();
					children.add(curChildMap);
					curChildMap.put("child_text1", nearestBuses.get(0).getNum()
							+ "站");
					curChildMap.put("child_text2",
							nearestBuses.get(0).getMinute() + "分钟");
					curChildMap.put("child_text3", nearestBuses.get(1).getNum()
							+ "站");
					curChildMap.put("child_text4",
							nearestBuses.get(1).getMinute() + "分钟");
					curChildMap.put("child_text5", nearestBuses.get(2).getNum()
							+ "站");
					curChildMap.put("child_text6",
							nearestBuses.get(2).getMinute() + "分钟");
					childData.add(children);
				}
				// With two buses, the third slot falls back to the "--" and "暂无信息" placeholders;
				// with one bus, slots two and three do.
				if (nearestBuses.size() == 2) {
					Map<String, String> curChildMap = new HashMap<String, String>();

					children.add(curChildMap);
					curChildMap.put("child_text1", nearestBuses.get(0).getNum()
							+ "站");
					curChildMap.put("child_text2",
							nearestBuses.get(0).getMinute() + "分钟");
					curChildMap.put("child_text3", nearestBuses.get(1).getNum()
							+ "站");
					curChildMap.put("child_text4",
							nearestBuses.get(1).getMinute() + "分钟");
					curChildMap.put("child_text5", "--");
					curChildMap.put("child_text6", "暂无信息");

					childData.add(children);
				}
				if (nearestBuses.size() == 1) {
					Map<String, String> curChildMap = new HashMap<String, String>();

					children.add(curChildMap);
					curChildMap.put("child_text1", nearestBuses.get(0).getNum()
							+ "站");
					curChildMap.put("child_text2",
							nearestBuses.get(0).getMinute() + "分钟");
					curChildMap.put("child_text3", "--");
					curChildMap.put("child_text4", "暂无信息");
					curChildMap.put("child_text5", "--");
					curChildMap.put("child_text6", "暂无信息");

					childData.add(children);
				}
				if (nearestBuses.size() == 0) {
					Map<String, String> curChildMap = new HashMap<String, String>();

					children.add(curChildMap);
					curChildMap.put("child_text1", "--");
					curChildMap.put("child_text2", "暂无信息");
					curChildMap.put("child_text3", "--");
					curChildMap.put("child_text4", "暂无信息");
					curChildMap.put("child_text5", "--");
					curChildMap.put("child_text6", "暂无信息");

					childData.add(children);
				}
			} else {
				// Stations other than the chosen one always get an all-placeholder child, which
				// keeps childData aligned with groupData.
				List<Map<String, String>> children2 = new ArrayList<Map<String, String>>();

				Map<String, String> curChildMap = new HashMap<String, String>();

				children2.add(curChildMap);
				curChildMap.put("child_text1", "--");
				curChildMap.put("child_text2", "暂无信息");
				curChildMap.put("child_text3", "--");
				curChildMap.put("child_text4", "暂无信息");
				curChildMap.put("child_text5", "--");
				curChildMap.put("child_text6", "暂无信息");

				childData.add(children2);
			}
		}

		// A new adapter and new listeners are attached on every refresh instead of reusing the
		// earlier ones.
		stationAdapter = new StationExpandableAdapter(this, this);

		stationList = (ExpandableListView) findViewById(R.id.station_list);
		stationList.setAdapter(stationAdapter);

		stationAdapter.notifyDataSetChanged();
		// The matching group is expanded only in realtime mode, but it is scrolled to in either
		// mode.
		if (selectedGroup >= 0) {
			if (expandMode == 1) {
				stationList.expandGroup(selectedGroup);
			}
			stationList.setSelectedGroup(selectedGroup);
		}
		stationList.setGroupIndicator(null);

		stationList.setDivider(null);
		stationList.setOnGroupExpandListener(new StationGroupExpandListener(this));
		stationList.setOnChildClickListener(new StationChildClickListener(this));
		stationList.setOnGroupClickListener(new GroupClickListener(this));
	}

	/**
	 * 公交线路查询。
	 */
	public void searchBusLine() {
		pageNumber = 0;

		lineQuery = new BusLineQuery(busLineName,
				BusLineQuery.SearchType.BY_LINE_NAME, cityName);
		// A page size of 2 limits the callback to at most two lines with this name.
		lineQuery.setPageSize(2);
		lineQuery.setPageNumber(pageNumber);

		lineSearch = new BusLineSearch(this, lineQuery);
		lineSearch.setOnBusLineSearchListener(this);
		// Runs asynchronously; the result arrives in onBusLineSearched.
		lineSearch.searchBusLineAsyn();
	}

	/**
	 * 选择公交线路后回调函数。
	 */
	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(lineQuery)) {
				if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
					if (result.getPageCount() > 0
							&& result.getBusLines() != null
							&& result.getBusLines().size() > 0) {
						// 找到公交线路，则获取该路线结果
						lineResult = result;
						busLines = result.getBusLines();// 返回的多个路线结果
						
						// With a single result there is nothing to switch to, so the swap button
						// is hidden but keeps its space.
						if(busLines.size() < 2){
							swapButton.setVisibility(View.INVISIBLE);
						}
						Logger.info(busLines.toString());
						// For example, with two results and useCurrentLine false, the second line
						// (index 1) is shown; with useCurrentLine true, the first is always used.
						if (useCurrentLine) {
							currentLine = busLines.get(0);
							lineStations = busLines.get(0).getBusStations();
							currentLineId = busLines.get(0).getBusLineId();
						} else {
							if (busLines.size() < 2) {
								currentLine = busLines.get(0);
								lineStations = busLines.get(0).getBusStations();
								currentLineId = busLines.get(0).getBusLineId();
							} else {
								currentLine = busLines.get(1);
								lineStations = busLines.get(1).getBusStations();
								currentLineId = busLines.get(1).getBusLineId();
							}
						}
						Logger.info(currentLineId);
						// Looked up by the chosen line's id. If no record is found, otherLine
						// keeps its previous value and only warnStationName is reset.
						BusLineConcern busLineConcern = concernDao
								.queryLine(currentLineId);
						if (busLineConcern != null) {
							otherLine = busLineConcern.getLineOther();
							// 如果公交线路被关注且设置了提醒站点，取出提醒站点
							warnStationName = busLineConcern
									.getLineStationWarn();
						} else {
							warnStationName = "";
						}
						showLineDetails(currentLine, lineStations, stationName);
					} else {
						ToastUtils.showToast(BusLineInfoNewActivity.this,
								2131099790);
					}
				} else if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
					// A line-id result clears the map and stores the lines, but nothing here
					// displays them.
					aMap.clear();
					lineResult = result;
					busLines = lineResult.getBusLines();// 返回的多个路线结果
				}

			} else {
				ToastUtils.showToast(BusLineInfoNewActivity.this,
						2131099793);
			}
		} else if (rCode == 27) {
			// Result codes 27 and 32 each get their own message; every other non-zero code gets a
			// shared one.
			ToastUtils.showToast(BusLineInfoNewActivity.this,
					2131099790);
		} else if (rCode == 32) {
			ToastUtils.showToast(BusLineInfoNewActivity.this,
					2131099791);
		} else {
			ToastUtils.showToast(BusLineInfoNewActivity.this,
					2131099792);
		}
	}

	@Override
	public void onClick(View v) {
		// Re-runs the name search from page 0; the views set up in initViews use
		// LineInfoClickListener rather than this method.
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
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker handling in place.
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Both info-window methods return null, so the map falls back to its default window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 1 with resultCode 2 is handled. The returned station replaces
		// stationName and triggers a refetch, but only in realtime mode; otherwise the result is
		// ignored.
		if (requestCode == 1 && resultCode == 2) {
			Logger.info("start onActivityResult~~~");
			if (expandMode == 1) {// 实时公交展开状态
				Logger.info("start onActivityResult~~~111");
				Bundle bundle = data.getExtras();
				stationName = bundle.getString("BusStationName");
				requestLineStations(cityName, busLineId, stationName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves its own state into the same bundle it later receives in onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();

		Logger.info("start onResume~~~");
	}
}
