/*
 * Shows one bus line on an AMap map, centred on a chosen station, and fills three rows with how
 * many stations and minutes away the nearest buses are. onCreate loads the marker icons and the
 * MapView, then initViews reads the intent extras and calls searchBusLine. onBusLineSearched draws
 * the first returned line with BusLineOverlay, adds the station marker and passes the first
 * station's coordinates to BusLineStationLoader on a new thread. showBusPositions takes a list of
 * live buses and the line's stations, places bus markers, gives each bus a station number by its
 * distance from the first station, and calls updateStationStats to fill the rows. When the
 * hasJITBus extra is 1, refreshTask is posted on delayHandler after 10 seconds, and onDestroy
 * removes it again.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineQuery.SearchType;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch.OnBusStationSearchListener;
import com.amap.api.services.core.LatLonPoint;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.BusLineOverlay;
import com.valsano.smartbus.entity.CurBus;
import com.valsano.smartbus.entity.OnWayBus.WayBus;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the map, marker, search and location callbacks itself: setupMap registers it with
 * AMap, and onCreate registers it with LocationHelper. Several of these callbacks have empty
 * bodies.
 */
public class BusLineStationActivity extends BaseActivity implements
		OnItemSelectedListener,
		InfoWindowAdapter,
		OnInfoWindowClickListener,
		OnMapClickListener,
		OnMapLoadedListener,
		OnClickListener,
		OnMarkerClickListener,
		OnMarkerDragListener,
		BusLineSearch.OnBusLineSearchListener,
		OnBusStationSearchListener, LocationCallback {

	private ProgressDialog progressDialog = null;
	// 公交线路搜索
	private BusLineResult busLineResult;
	private BusLineSearch busLineSearch;
	private BusLineQuery busLineQuery;
	/**
	 * Replaced by the "CityName" extra in initViews before any search is built, so this value is
	 * never used in a query.
	 */
	String cityName = "0731";

	// 公交站点搜索
	private BusStationResult busStationResult;

	/**
	 * Reset to 0 by each searchBusLine call.
	 */
	private int pageIndex = 0;

	/**
	 * Stations of the first bus line in the latest result, in route order; updateStationStats
	 * looks up the selected station in it by name.
	 */
	List<BusStationItem> stations;
	private String stationName;
	/**
	 * Station position as a "lat,lng" string; every reader splits it at the comma and uses part 0
	 * as latitude and part 1 as longitude.
	 */
	private String stationPoi;
	String lineId;
	/**
	 * Defaults to -1 when the extra is missing, and is passed unchanged to BusLineOverlay.
	 */
	private int stationIndex;
	/**
	 * Only the value 1 schedules the delayed refreshTask in onCreate.
	 */
	private int hasJitBus;

	private BitmapDescriptor normalIcon;
	private BitmapDescriptor selectedIcon;
	private BitmapDescriptor busIcon;
	private BitmapDescriptor locationIcon;

	private BusLineOverlay lineOverlay;
	private ImageView refreshButton;
	private LinearLayout busInfoLayout;
	private TextView stationTitle;
	private TextView hintText;

	/**
	 * Reference point for every distance in showBusPositions; set in onBusLineSearched, so bus
	 * positions must arrive after the line search has succeeded.
	 */
	private LatLng firstStationLatLng;

	AMap aMap;
	private MapView mapView;
	private com.amap.api.maps.UiSettings uiSettings;
	private List<BusLineItem> busLines = null;

	//当前所在城市信息
	private PositionEntity position = new PositionEntity();
	TextView stationsAway1;
	TextView minutesAway1;
	TextView stationsAway2;
	TextView minutesAway2;
	TextView stationsAway3;
	TextView minutesAway3;

	private LinearLayout bus1Layout;
	private LinearLayout bus2Layout;
	private LinearLayout bus3Layout;
	protected List<WayBus> busStations;
	 String busLineName;
	/**
	 * Bus markers from an earlier showBusPositions call are removed from the map before new ones
	 * are added.
	 */
	private List<Marker> busMarkers = new ArrayList<Marker>();
	/**
	 * Buses with their distance from the first station, sorted by BusLineStationDistanceComparator
	 * in showBusPositions.
	 */
	private ArrayList<CurBus> busList;
	/**
	 * One entry per station except the first, holding its distance from the first station and its
	 * index in the station list.
	 */
	private ArrayList<CurBus> stationDistances;
	private ArrayList<CurBus> busesOnStations;
	/**
	 * Makes updateStationStats centre the camera on the selected station only once, not on every
	 * refresh.
	 */
	private boolean needsCentering = true;
	private LinearLayout stationInfoLayout;
	 AppContext appContext;
	private MapHelper mapHelper;
	/**
	 * Replaced by the device position in onPositionSelected when a fix succeeds.
	 */
	private LatLonPoint defaultPoint = new LatLonPoint(39.908127, 116.375257);
	private String currentCity = "";
	/**
	 * Ensures that only the first successful location fix adds a position marker.
	 */
	private boolean needsLocationMarker = true;
	LatLng currentLatLng;
	LocationHelper busMonitor;
	Handler uiHandler =new Handler();
	/**
	 * Buses whose station number is lower than the selected station's; rebuilt by showBusPositions
	 * and filled by updateStationStats.
	 */
	ArrayList<CurBus> busesBeforeStop;
	LatLng selectedLatLng;
	/**
	 * Posted on delayHandler 10000 ms after onCreate when hasJitBus is 1; onDestroy removes it
	 * from both handlers.
	 */
	BusLineStationRefresher refreshTask =new BusLineStationRefresher(this);
	final Handler delayHandler = new BusLineStationHandler(this);
	/**
	 * First station's latitude and longitude as strings, set in onBusLineSearched just before the
	 * loader is started.
	 */
	String latitudeStr;
	String longitudeStr;

	/*
	 * 在后台线程中加载数据
	 */
	void fetchStationsAsync(String longitude, String latitude ) {
		// Note the argument order: longitude comes first here and in the BusLineStationLoader
		// constructor, the reverse of the fields' usual lat/lng pairing.
		new BusLineStationLoader(this, longitude,latitude).start();
		
	}

	/**
	 * Needs mapView to be assigned already, since getMap is called on it; onCreate does this. aMap
	 * is fetched only once, so setupMap runs only on the first call. searchBusLine goes last so
	 * that lineId and cityName are read from the extras before the query is built.
	 */
	private void initViews() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			setupMap();
		}
		Bundle bundle = getIntent().getExtras();
		lineId = bundle.getString("lineId");
		cityName = bundle.getString("CityName");
		stationName = bundle.getString("stationName");
		stationPoi = bundle.getString("stationPoi");
		 busLineName = bundle.getString("BusLineName");
		stationIndex = bundle.getInt("stationIndex", -1);
		hasJitBus = bundle.getInt("hasJITBus", 0);

		busInfoLayout = (LinearLayout) findViewById(R.id.bus_info);
		stationInfoLayout = (LinearLayout) findViewById(R.id.bus_location_layout);
		stationTitle = (TextView) findViewById(R.id.info_title);
		hintText = (TextView) findViewById(R.id.search_intro);
		stationTitle.setText(stationName);
		Logger.error(stationPoi);
		hintText.setText("");

		// The first row's station count is bound to R.id.station_away3, the second to
		// R.id.station_away and the third to R.id.station_away2; keep this pairing in mind when
		// editing the layout.
		stationsAway1 = (TextView) findViewById(R.id.station_away3);
		minutesAway1 = (TextView) findViewById(R.id.minutes_away1);
		stationsAway2 = (TextView) findViewById(R.id.station_away);
		minutesAway2 = (TextView) findViewById(R.id.minutes_away2);
		stationsAway3 = (TextView) findViewById(R.id.station_away2);
		minutesAway3 = (TextView) findViewById(R.id.minutes_away3);

		bus1Layout = (LinearLayout) findViewById(R.id.bus1_layout);
		bus2Layout = (LinearLayout) findViewById(R.id.bus2_layout);
		bus3Layout = (LinearLayout) findViewById(R.id.bus3_layout);

		refreshButton = (ImageView) findViewById(R.id.refresh_btn);

		// One listener object serves the info area, the three bus rows and the refresh button.
		BusLineStationClickListener clickListener = new BusLineStationClickListener(
				this);
		busInfoLayout.setOnClickListener(clickListener);
		bus1Layout.setOnClickListener(clickListener);
		bus2Layout.setOnClickListener(clickListener);
		bus3Layout.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
				
		searchBusLine();

	}

	/*
	 * 设置Amap对象属性
	 */
	private void setupMap() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMarkerDragListener(this);
		aMap.setOnMapLoadedListener(this);

		uiSettings = aMap.getUiSettings();
		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setZoomPosition(14);
		// Starting zoom level; addStationMarker and updateStationStats set the same level 15 again
		// later.
		CameraUpdate update = CameraUpdateFactory.zoomTo(15);

		aMap.moveCamera(update);
	}

	/**
	 * Called only from showBusPositions, which creates busesOnStations and busesBeforeStop first.
	 * The rows use the last entries of busesBeforeStop, in list order. For example, with the
	 * selected station at j = 8 and buses at indices 2, 5 and 7, row one shows 8-7 = "1站" and 3
	 * minutes, row two 3 stations and 9 minutes, and row three 6 stations and 18 minutes. Every
	 * station is counted as 3 minutes.
	 */
	private void updateStationStats() {
		for (int j = 0; j < stations.size(); j++) {
			int i = j;
			for (int f = 0; f < busesOnStations.size(); f++) {
				if (i == busesOnStations.get(f).getiIndex()) {

				}
			}

			// Stations are matched by name, not by index. If two stations share the name, each
			// match appends to busesBeforeStop again, and the later match's text overwrites the
			// earlier.
			if (stationName.equals(stations.get(j).getBusStationName())) {

				for (int m = 0; m < busesOnStations.size(); m++) {
					if (busesOnStations.get(m).getiIndex() < j) {
						busesBeforeStop.add(busesOnStations.get(m));
					}

				}
				// With more than three earlier buses only the last three are shown. Rows with no
				// bus show "--" and "暂无信息".
				if (busesBeforeStop.size() >= 3) {
					int num1 = j - busesBeforeStop.get(busesBeforeStop.size() - 1).getiIndex();
					int num2 = j - busesBeforeStop.get(busesBeforeStop.size() - 2).getiIndex();
					int num3 = j - busesBeforeStop.get(busesBeforeStop.size() - 3).getiIndex();

					stationsAway1.setText(num1 + "站");
					minutesAway1.setText(num1 * 3 + "分钟");
					stationsAway2.setText(num2 + "站");
					minutesAway2.setText(num2 * 3 + "分钟");
					stationsAway3.setText(num3 + "站");
					minutesAway3.setText(num3 * 3 + "分钟");

				}

				if (busesBeforeStop.size() == 2) {
					int num1 = j - busesBeforeStop.get(busesBeforeStop.size() - 1).getiIndex();
					int num2 = j - busesBeforeStop.get(busesBeforeStop.size() - 2).getiIndex();

					stationsAway1.setText(num1 + "站");
					minutesAway1.setText(num1 * 3 + "分钟");
					stationsAway2.setText(num2 + "站");
					minutesAway2.setText(num2 * 3 + "分钟");
					stationsAway3.setText("--");
					minutesAway3.setText("暂无信息");

				}

				if (busesBeforeStop.size() == 1) {
					int num1 = j - busesBeforeStop.get(busesBeforeStop.size() - 1).getiIndex();

					stationsAway1.setText(num1 + "站");
					minutesAway1.setText(num1 * 3 + "分钟");
					stationsAway2.setText("--");
					minutesAway2.setText("暂无信息");
					stationsAway3.setText("--");
					minutesAway3.setText("暂无信息");

				}

				if (busesBeforeStop.size() == 0) {
				
					stationsAway1.setText("--");
					minutesAway1.setText("暂无信息");
					stationsAway2.setText("--");
					minutesAway2.setText("暂无信息");
					stationsAway3.setText("--");
					minutesAway3.setText("暂无信息");

				}
			}

		}

		// Both branches move the camera to stationPoi at zoom 15 and clear the flag. The only
		// difference is that the first branch also recolours the first row's text when at least
		// one bus is approaching.
		if (needsCentering == true) {
			Logger.error("isF" + busesBeforeStop.size());
			if (busesBeforeStop.size() > 0) {

				stationsAway1.setTextColor(Color.parseColor("#1ba057"));
				minutesAway1.setTextColor(Color.parseColor("#1ba057"));
				double lat = Double.parseDouble(stationPoi.split(",")[0]);
				double lng = Double.parseDouble(stationPoi.split(",")[1]);
				LatLng pos = new LatLng(lat, lng);
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(pos,
						aMap.getCameraPosition().zoom);
				aMap.animateCamera(update);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(pos));
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
				needsCentering = false;
			} else {
				double lat = Double.parseDouble(stationPoi.split(",")[0]);
				double lng = Double.parseDouble(stationPoi.split(",")[1]);
				LatLng pos = new LatLng(lat, lng);
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(pos,
						aMap.getCameraPosition().zoom);
				aMap.animateCamera(update);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(pos));
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
				needsCentering = false;
			}
		}

	}

	/**
	 * 搜索公交线路
	 */
	public void searchBusLine() {
		// onBusLineSearched only accepts a result whose query equals busLineQuery, so a result
		// from an earlier search arriving after this one is ignored.
		pageIndex = 0;
		busLineQuery = new BusLineQuery(lineId, SearchType.BY_LINE_ID, cityName);// 第一个参数表示公交线路id，第二个参数表示按id查询，第三个参数表示所在城市名或者城市区号
		busLineSearch = new BusLineSearch(this, busLineQuery);
		busLineSearch.setOnBusLineSearchListener(this);// 设置查询结果的监听
		busLineSearch.searchBusLineAsyn();// 异步查询公交线路
	}

	/**
	 * 消息窗口定义
	 * 
	 * @param marker
	 *            显示消息窗体的地点对象
	 * @param view
	 *            消息窗体
	 */
	public void fillInfoWindow(Marker marker, View view) {
		// Fills the inflated custom_info_window view. A null title or snippet becomes empty text.
		// The snippet is drawn in green over its whole length at size 20, with span flags 0.
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view
				.findViewById(R.id.bus_info_name));
		if (title != null) {
			titleUi.setText(new SpannableString(title));

		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.bus_line_name));

		if (snippet != null) {

			SpannableString ss = new SpannableString(snippet);
			int start = 0;
			ss.setSpan(new ForegroundColorSpan(Color.GREEN), start, ss.length(),
					0);

			snippetUi.setTextSize(20);
			snippetUi.setText(ss);

		} else {
			snippetUi.setText("");
		}

	}

	@Override
	public void onPositionSelected(PositionEntity location) {
		// A city value of "网络异常" marks a failed fix and only shows a toast. Otherwise the camera
		// moves to the fix at the current zoom, and the draggable position marker is added on the
		// first success only.
		this.position = location;
		if (!location.city.equals("网络异常")) {
			defaultPoint = new LatLonPoint(location.latitue, location.longitude);
			currentCity = location.city;
			Logger.error(currentCity);
			currentLatLng = new LatLng(location.latitue, location.longitude);
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
					currentLatLng, aMap.getCameraPosition().zoom);
			aMap.animateCamera(update);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
			if (needsLocationMarker) {
				MarkerOptions options = new MarkerOptions();

				options.position(currentLatLng);
				options.draggable(true);
				options.icon(locationIcon);
				options.setFlat(true);
				aMap.addMarker(options);
				needsLocationMarker = false;
			}
		} else {
			ToastUtils.showToast(getApplication(), "定位失败,请重试..");
		}

	
	}

	@Override
	public void onPositionDeselected(PositionEntity location) {
		
	}

	/**
	 * Fresh lists are built on each call, so counts from an earlier refresh do not carry over.
	 * stationDataList must hold at least two stations for the lookup below.
	 */
	protected void showBusPositions(List<WayBus> busStations0,
			List<BusStationItem> stationDataList) {
		busList = new ArrayList<CurBus>();
		stationDistances = new ArrayList<CurBus>();
		busesOnStations = new ArrayList<CurBus>();
		 busesBeforeStop = new ArrayList<CurBus>();

		LatLng busPosition;
		if (busMarkers != null) {

			for (int i = 0; i < busMarkers.size(); i++) {
				busMarkers.get(i).remove();

			}
		}
		for ( int i = 0; i < busStations0.size(); i++) {
			float distance;

			CurBus cur = new CurBus();
			busPosition = new LatLng(Double.parseDouble(busStations0.get(i).getLatitude()),
					Double.parseDouble(busStations0.get(i)
							.getLongitude()));
			// Buses with type "2" are used as given. All others are passed through
			// MapHelper.convertGpsToAMap before measuring and placing the marker. The stored
			// lat/lng strings stay the raw values in both cases.
			if (busStations0.get(i).getT().equals("2")) {
				// AMapUtils.calculateLineDistance gives the straight-line distance in metres, not
				// the distance along the route.
				distance = AMapUtils.calculateLineDistance(busPosition,
						firstStationLatLng);
			}else{
				busPosition = MapHelper.convertGpsToAMap(busPosition);
				distance = AMapUtils.calculateLineDistance(busPosition,
						firstStationLatLng);
			}
			cur.setDistance(distance);
			cur.setLat(busStations0.get(i).getLatitude());
			cur.setLng(busStations0.get(i).getLongitude());
			busList.add(cur);
			// 在地图上显示公交车位置Marker
			MarkerOptions options = new MarkerOptions();

			options.position(busPosition);
			options.draggable(true);
			options.icon(busIcon);
			options.setFlat(true);
			Marker marker = aMap.addMarker(options);
			busMarkers.add(marker);

		}
		Collections.sort(busList, new BusLineStationDistanceComparator(this));

		// Starts at 1 because station 0 is the reference point. For example, stations 400 m and
		// 900 m from station 0 give entries (400, index 1) and (900, index 2). A bus at 650 m then
		// gets index 1, a bus at 100 m gets 0, and a bus at 1000 m gets 2.
		for (int i = 1; i < stationDataList.size(); i++) {
			CurBus cur = new CurBus();
			float distanceToFirstStation = AMapUtils.calculateLineDistance(
					MapHelper.toLatLng(stationDataList.get(i)
							.getLatLonPoint()),
					MapHelper.toLatLng(stationDataList.get(0)
							.getLatLonPoint()));
			cur.setDistance(distanceToFirstStation);
			cur.setLat(String.valueOf(stationDataList.get(i).getLatLonPoint()
					.getLatitude()));
			cur.setLng(String.valueOf(stationDataList.get(i).getLatLonPoint()
					.getLongitude()));
			cur.setiIndex(i);
			stationDistances.add(cur);

		}

		// Each bus gets the station number of the gap it falls in: a bus whose distance lies between
		// stationDistances entries i and i+1 gets the iIndex of entry i. Distances below the first entry clamp
		// to 0, and those at or beyond the last clamp to the last station's number. This needs at least two
		// stations, or get(0) throws.
		for (int m = 0; m < busList.size(); m++) {
			CurBus curBus = busList.get(m);

			for (int i = 0; i < stationDistances.size() - 1; i++) {

				CurBus cur1 = stationDistances.get(i);
				CurBus cur2 = stationDistances.get(i + 1);

				if (curBus.getDistance() >= cur1.getDistance()
						&& curBus.getDistance() < cur2.getDistance()) {

					curBus.setiIndex(cur1.getiIndex());
					busesOnStations.add(curBus);
				}

			}
			if (curBus.getDistance() < stationDistances.get(0).getDistance()) {

				curBus.setiIndex(0);
				busesOnStations.add(curBus);
			}

			if (curBus.getDistance() >= stationDistances.get(
					stationDistances.size() - 1).getDistance()) {

				curBus.setiIndex(stationDistances.get(stationDistances.size() - 1).getiIndex());
				busesOnStations.add(curBus);
			}
		}

		// updateStationStats reads busesOnStations and busesBeforeStop, which were just rebuilt
		// above.
		updateStationStats();

	}

	public void addStationMarker() {
		// stationPoi must hold "lat,lng" with both parts numeric, otherwise parsing throws.
		double lat = Double.parseDouble(stationPoi.split(",")[0]);
		double lng = Double.parseDouble(stationPoi.split(",")[1]);
		LatLng pos = new LatLng(lat, lng);

		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		MarkerOptions markerOption = new MarkerOptions();

		markerOption.position(pos);
		markerOption.title(stationName);
		markerOption.perspective(true);
		markerOption.draggable(true);
		markerOption.icon(null);
		markerOption.perspective(true);
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mapbox_location_symbol_icon));
		Marker curMarker = aMap.addMarker(markerOption);
		getInfoWindow(curMarker);
		// showInfoWindow makes AMap ask this activity's getInfoWindow for the view, which shows
		// stationName as the title.
		curMarker.showInfoWindow();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here leaves getInfoWindow's view as the whole window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for every marker that opens an info window.
		View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window,
				null);

		fillInfoWindow(marker, infoWindow);
		return infoWindow;
	}

	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {

		// Result code 0 means success, 27 and 32 map to the error_network and error_key messages,
		// and any other code shows error_other.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(busLineQuery)) {

				if (result.getQuery().getCategory() == SearchType.BY_LINE_NAME) {
					ToastUtils.showToast(this, R.string.error_network);
				} else if (result.getQuery().getCategory() == SearchType.BY_LINE_ID) {
					// Clearing removes every overlay, including bus markers and the position
					// marker, before the route is redrawn. Only the first returned line is used.
					aMap.clear();// 清理地图上的所有覆盖物
					busLineResult = result;
					busLines = busLineResult.getBusLines();
					if (busLines == null || busLines.isEmpty()) {
						ToastUtils.showToast(this, R.string.error_network);
					} else {

						stations = busLines.get(0).getBusStations();
						firstStationLatLng = MapHelper.toLatLng(stations.get(0)
								.getLatLonPoint());

						lineOverlay = new BusLineOverlay(this, aMap,
								busLines.get(0), stationIndex);
						lineOverlay.clear();
						lineOverlay.drawRoute();
						lineOverlay.zoomToFit();
						addStationMarker();
						// The first station's coordinates become strings through concatenation and
						// are handed to the loader with longitude first.
						latitudeStr = stations.get(0)
						.getLatLonPoint().getLatitude()+"";
						longitudeStr = stations.get(0)
								.getLatLonPoint().getLongitude()+"";
						
						Logger.error (latitudeStr +"||"+ longitudeStr);

						fetchStationsAsync(longitudeStr,  latitudeStr);

					}
				}
			} else {
				ToastUtils.showToast(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(this, R.string.error_key);
		} else {
			ToastUtils
					.showToast(this, R.string.error_other);
		}
	}

	@Override
	public void onBusStationSearched(BusStationResult result, int rCode) {

		// A successful, non-empty result replaces stations, which changes what updateStationStats
		// and onMarkerClick work on.
		if (rCode == 0) {

			if (result != null && result.getPageCount() > 0
					&& result.getBusStations() != null
					&& result.getBusStations().size() > 0) {
				busStationResult = result;
				stations = result.getBusStations();

			} else {
				ToastUtils.showToast(this, R.string.no_result);

			}
		} else if (rCode == 27) {
			ToastUtils.showToast(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(this, R.string.error_key);
		} else {

			ToastUtils
					.showToast(this, R.string.error_other);
		}
	}

	@Override
	public void onClick(View v) {
		// Re-runs the line search, which clears the map and redraws the route and station marker.
		searchBusLine();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// mapView.onCreate must receive the bundle before initViews calls getMap. The icons are
		// loaded first because search results and location fixes use them.
		super.onCreate(bundle);
		setContentView(R.layout.activity_busline_magnifier);

		busIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.bus_station_round);
		appContext = (AppContext) getApplication();
		mapHelper = new MapHelper();
		busMonitor = LocationHelper.getInstance(this);
		busMonitor.setListener(this);
		
		/*
		 * 构建标记的属性
		 */
		 selectedIcon =BitmapDescriptorFactory.fromResource(R.drawable.selected_poi_marker);
		 normalIcon =BitmapDescriptorFactory.fromResource(R.drawable.normal_poi_marker);
		 locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.mapbox_my_bkg_layer_icon);
		mapView = (MapView) findViewById(R.id.busLineStation);
		mapView.onCreate(bundle);

		initViews();
		Logger.error (hasJitBus +"");
		if (hasJitBus == 1) {
		// The first refresh runs 10 seconds after creation.
		delayHandler.postDelayed(refreshTask, 10000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both handlers are cleared so that refreshTask cannot run after the MapView is destroyed;
		// location updates are stopped too.
		uiHandler.removeCallbacks(refreshTask);
		delayHandler.removeCallbacks(refreshTask);
		mapView.onDestroy();
		busMonitor.stopLocation();
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}
	

	@Override
	public void onMapClick(LatLng point) {

	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Walks the static BusLineOverlay.markers list and sets the clicked marker to selectedIcon
		// and all others to normalIcon, leaving the first and last markers' icons unchanged.
		// Returning false lets AMap's default marker handling run.
		if ((stations != null) && (stations.size() > 0)) {
		
			stationTitle.setText(marker.getTitle());
			String currentId = marker.getId();
			int size = BusLineOverlay.markers.size();
			for (int i = 0; i < size; i++) {
				Marker mk = BusLineOverlay.markers.get(i);
				String markerId = mk.getId();
				if (i != 0 && i != size - 1) {
					
					if (currentId.equals(markerId))// 如果id相等
					{
						mk.setIcon(selectedIcon);
					} else {

						mk.setIcon(normalIcon);
					}
				}
			}

			return false;
		}

		return false;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// AMap's MapView needs the Activity lifecycle passed to it; onResume, onSaveInstanceState
		// and onDestroy do the same.
		mapView.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
