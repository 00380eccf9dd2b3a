/*
 * Shows one bus line on an AMap map, marks the chosen station, and, when the hasJITBus extra is 1,
 * shows how many stops and minutes away the three nearest buses are. onCreate loads marker icons,
 * registers with LocationService, binds views and starts an asynchronous line search by line id.
 * When that search returns, onBusLineSearched keeps the first line, draws its route overlay and
 * places the station marker, then starts a BusQueryThread if real-time data is enabled.
 * drawBusMarkers and updateNearestBuses read lbsLineModel and nearestBuses, which must be filled
 * before either runs. The camera is also moved to the device position each time LocationService
 * reports one.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.LatLonPoint;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.BusLineOverlay;
import com.valsano.smartbus.entity.CurBus;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.entity.RealTimeBus;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own map, search, info-window and position listener, so every callback runs
 * on it and shares these fields.
 */
public  class BusLineStationNewActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AMap.InfoWindowAdapter,
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, AMap.OnMarkerDragListener,
		BusLineSearch.OnBusLineSearchListener, BusStationSearch.OnBusStationSearchListener,PositionListener {
	private MapView mapView;
	AMap aMap;
	private UiSettings uiSettings;
	private ProgressDialog progressDialog = null;// 进度框
	private LinearLayout stationLayout, busInfoLayout;
	TextView firstBusStopText, firstBusMinuteText, secondBusStopText,
			secondBusMinuteText, thirdBusStopText, thirdBusMinuteText;
	private ImageView refreshImage;
	private LinearLayout firstBusLayout, secondBusLayout, thirdBusLayout;
	private TextView stationNameText;
	private TextView stationSubText;
	/**
	 * Both come from the intent extras; stationName can later be replaced by a marker title in
	 * fillInfoWindow and is returned to the caller on back.
	 */
	String lineId, stationName;
	private String busLineName;// 公交线路名称
	/**
	 * Overwritten in initViews by the CityName extra before any search uses it.
	 */
	String cityName = "0731";
	/**
	 * stationIndex is -1 when the extra is absent and is passed unchanged to BusLineOverlay;
	 * hasJitBus equal to 1 is the only value that turns on real-time queries and the timeout.
	 */
	private int stationIndex, hasJitBus;
	private int searchPage = 0;// 公交搜索页数，从0开始
	private List<BusLineItem> busLines = null;
	private BusLineSearch busLineSearch;
	private BusLineQuery busLineQuery;
	private BusLineResult busLineResult;
	private BusStationResult busStationResult;
	private BusLineOverlay busLineOverlay;
	/**
	 * Expected as "latitude,longitude" text: the part before the comma is parsed as latitude, the
	 * part after as longitude.
	 */
	String stationPoi;
	// 站名
	private SpannableString titleText;
	private PositionEntity position = new PositionEntity();
	/**
	 * Holds the bus markers added by drawBusMarkers, so the next draw can remove the old ones from
	 * the map first.
	 */
	private List<Marker> stationMarkers = new ArrayList<Marker>();
	/**
	 * Set to false after the first updateNearestBuses call, so the camera is centred on the
	 * station only once.
	 */
	private boolean firstLocate = true;
	private LatLonPoint centerPoint = new LatLonPoint(39.908127, 116.375257);// 中心点
	List<BusStationItem> busStations;// 站点列表
	private String currentCity = "";
	/**
	 * Ensures onPositionChanged adds the my-location marker only once, while the camera still
	 * follows each new position.
	 */
	private boolean firstMarker = true;
	private BitmapDescriptor busIcon, selectedStationIcon, normalStationIcon,
			myLocationIcon;
	protected RealTimeBus.Results realTimeResult;
	protected int status;
	protected RealTimeBus.Results.LBSLineModel lbsLineModel;
	protected List<RealTimeBus.Results.NearestBus> nearestBuses;
	private ArrayList<CurBus> curBuses;
	Handler handler = new Handler();
	AppContext appContext;
	User.Data userData;
	LocationService locationService;
	/**
	 * Set to the first station of the line in onBusLineSearched; drawBusMarkers measures each bus
	 * distance from this point.
	 */
	private LatLng centerLatLng;
	LatLng currentLatLng;
	private String latitudeText, longitudeText;
	MapHelper mapUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buslinestation);
		appContext=(AppContext) getApplication();
		userData=appContext.getUserData();
		busIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.bus_icon_green);
		appContext = (AppContext) this.getApplication();
		mapUtil = new MapHelper();
		locationService=LocationService.getInstance(this);
		locationService.setPositionListener(this);
		selectedStationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.line_select);
		normalStationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.line_no_select);
		myLocationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.my_loc);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		// initViews reads hasJitBus from the extras, so it must run before the check below; before
		// it the field is still 0.
		initViews();
		Logger.info(hasJitBus+"");
		if(hasJitBus==1){
			// Posts the timeout task 10000 ms (10 s) after creation; onDestroy removes it if it
			// has not yet run.
			handler.postDelayed(timeoutTask, 10000);
		}
	}

	/**
	 * Gets the map only once, reads the intent extras into fields, binds the station and bus-row
	 * views, and finally starts the line search, which needs lineId and cityName already set.
	 */
	private void initViews() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			initMap();
		}
		// getExtras is used without a null check, so the activity needs to be started with extras.
		Bundle bundle = getIntent().getExtras();
		lineId = bundle.getString("lineId");
		cityName = bundle.getString("CityName");
		stationName = bundle.getString("stationName");
		stationPoi = bundle.getString("stationPoi");
		busLineName = bundle.getString("BusLineName");
		stationIndex = bundle.getInt("stationIndex", -1);
		hasJitBus = bundle.getInt("hasJITBus", 0);
		stationLayout = (LinearLayout) findViewById(R.id.station_info);
		busInfoLayout = (LinearLayout) findViewById(R.id.bus_info);
		stationNameText = (TextView) findViewById(R.id.station_name);
		stationSubText = (TextView) findViewById(R.id.station_sub);
		stationNameText.setText(stationName);
		stationSubText.setText("");
		firstBusStopText = (TextView) findViewById(R.id.first_bus_stop);
		firstBusMinuteText = (TextView) findViewById(R.id.first_bus_minute);
		secondBusStopText = (TextView) findViewById(R.id.second_bus_stop);
		secondBusMinuteText = (TextView) findViewById(R.id.second_bus_minute);
		thirdBusStopText = (TextView) findViewById(R.id.third_bus_stop);
		thirdBusMinuteText = (TextView) findViewById(R.id.third_bus_minute);
		firstBusLayout = (LinearLayout) findViewById(R.id.first_bus);
		secondBusLayout = (LinearLayout) findViewById(R.id.second_bus);
		thirdBusLayout = (LinearLayout) findViewById(R.id.third_bus);
		refreshImage = (ImageView) findViewById(R.id.refresh);
		// One listener instance serves the station header, the three bus rows and the refresh
		// icon.
		final StationClickListener stationClickListener = new StationClickListener(
				this);
		stationLayout.setOnClickListener(stationClickListener);
		firstBusLayout.setOnClickListener(stationClickListener);
		secondBusLayout.setOnClickListener(stationClickListener);
		thirdBusLayout.setOnClickListener(stationClickListener);
		refreshImage.setOnClickListener(stationClickListener);
		// Called last so the query sees the lineId and cityName read above.
		searchBusLine();
	}

	/**
	 * Registers this activity for marker, info-window, map-load, map-click and drag events, turns
	 * on scale and zoom controls, and sets the starting zoom.
	 */
	private void initMap() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMarkerDragListener(this);
		aMap.setOnMapLoadedListener(this);
		uiSettings = aMap.getUiSettings();
		uiSettings.setScaleControlsEnabled(true);// able scaleController 显示
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setZoomPosition(14);// zoom controller
		// Zoom 15 is also reapplied whenever the camera is centred on the station later.
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
		aMap.moveCamera(cameraUpdate);
	}


	/**
	 * A flag of 0 shows a progress dialog through MapHelper first; any other value queries
	 * silently. The query itself runs on a new BusQueryThread, off the UI thread.
	 */
	final void startBusQuery(int flag,String cityName,String lineId,String stationName) {
		if (flag == 0) {
			mapUtil.showProgress(this);
		}

		BusQueryThread busQueryThread=new BusQueryThread(this, cityName, lineId, stationName);
		busQueryThread.start();
	}


	/**
	 * Handler bound to this activity; it is not used by the code in this class.
	 */
	final Handler refreshHandler = new RefreshHandler(this);

	private Runnable timeoutTask = new TimeoutRunnable(this);


	/**
	 * Replaces the bus markers: removes those left from the previous draw, then adds one flat
	 * green bus marker per entry and records each bus as a CurBus with its position and distance.
	 */
	protected void drawBusMarkers(List<BusStationItem> busStations) {
		curBuses = new ArrayList<CurBus>();
		if (stationMarkers != null) {
			for (int i = 0; i < stationMarkers.size(); i++) {
				stationMarkers.get(i).remove();
			}
		}
		// Index j reads the same position in lbsLineModel's stop list, so that list needs at least
		// as many entries as busStations.
		for (int j = 0; j < busStations.size(); j++) {
			List<RealTimeBus.Results.LBSLineModel.LineStation.InStationNum> listbus = lbsLineModel.getListlinestop()
					.get(j).listbus;
			for (int i = 0; i < listbus.size(); i++) {
				CurBus curBus = new CurBus();

				LatLng latlng = new LatLng(Double.parseDouble(listbus.get(i).getLatitude()),
						Double.parseDouble(listbus.get(i).getLongitude()));
				// calculateLineDistance gives the straight-line distance in metres from the first
				// station of the line, whatever the value of getT().
				float distance;
				if(listbus.get(i).getT().equals("2")){
					distance=AMapUtils.calculateLineDistance(latlng,centerLatLng);
				}else{
					distance=AMapUtils.calculateLineDistance(latlng, centerLatLng);
				}
				curBus.setDistance(distance);
				curBus.setLat(listbus.get(i).getLatitude());
				curBus.setLng(listbus.get(i).getLongitude());
				curBuses.add(curBus);				
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(latlng);
				markerOption.draggable(true);
				markerOption.icon(busIcon);
				markerOption.setFlat(true);
				Marker marker = aMap.addMarker(markerOption);
				stationMarkers.add(marker);
			}
		}
		// The arrival rows are refreshed after every marker redraw.
		updateNearestBuses();
	}

	/**
	 * Fills the three arrival rows only for the station whose name equals stationName. With 3 or
	 * more nearest buses the first three fill the rows; with 2 the third row shows "--" and
	 * "暂无信息"; with 1 the last two rows do; with 0 all three do.
	 */
	final void updateNearestBuses() {
			for (int i = 0; i < busStations.size(); i++) {
				if (stationName.equals(busStations.get(i).getBusStationName() ) ) {
					if(nearestBuses.size()>=3){
					firstBusStopText.setText( nearestBuses.get(0).getNum()+ "站");
					firstBusMinuteText.setText(nearestBuses.get(0).getMinute()+ "分钟");
					secondBusStopText.setText(nearestBuses.get(1).getNum()+ "站");
					secondBusMinuteText.setText(nearestBuses.get(1).getMinute()+ "分钟");
					thirdBusStopText.setText(nearestBuses.get(2).getNum()+ "站");
					thirdBusMinuteText.setText( nearestBuses.get(2).getMinute()+"分钟");}
					if(nearestBuses.size()==2){
						firstBusStopText.setText( nearestBuses.get(0).getNum()+ "站");
						firstBusMinuteText.setText(nearestBuses.get(0).getMinute()+ "分钟");
						secondBusStopText.setText(nearestBuses.get(1).getNum()+ "站");
						secondBusMinuteText.setText(nearestBuses.get(1).getMinute()+ "分钟");
						thirdBusStopText.setText("--");
						thirdBusMinuteText.setText("暂无信息");
						}
					if(nearestBuses.size()==1){
						firstBusStopText.setText( nearestBuses.get(0).getNum()+ "站");
						firstBusMinuteText.setText(nearestBuses.get(0).getMinute()+ "分钟");
						secondBusStopText.setText("--");
						secondBusMinuteText.setText("暂无信息");
						thirdBusStopText.setText("--");
						thirdBusMinuteText.setText("暂无信息");
						}
					if(nearestBuses.size()==0){
						firstBusStopText.setText("--");
						firstBusMinuteText.setText("暂无信息");
						secondBusStopText.setText("--");
						secondBusMinuteText.setText("暂无信息");
						thirdBusStopText.setText("--");
						thirdBusMinuteText.setText("暂无信息");
						}
				}
			}
		// On the first call only, the camera is centred on stationPoi at zoom 15; when at least
		// one bus is near, the first row is also coloured green (#1ba057).
		if(firstLocate){
			if (nearestBuses.size()>0) {
				firstBusStopText.setTextColor(Color.parseColor("#1ba057"));
				firstBusMinuteText.setTextColor(Color.parseColor("#1ba057"));
				// Example: stationPoi "28.19,112.97" gives LatLng(28.19, 112.97).
				LatLng targetLatlon = new LatLng(
						Double.parseDouble(stationPoi.split(",")[0]),
						Double.parseDouble(stationPoi.split(",")[1]));
				float zoom = aMap.getCameraPosition().zoom;
				CameraUpdate update = CameraUpdateFactory
						.newLatLngZoom(targetLatlon, zoom);
				aMap.animateCamera(update);
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(targetLatlon));// 移动当前视角
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
				firstLocate=false;
			}else{
				LatLng targetLatlon = new LatLng(
						Double.parseDouble(stationPoi.split(",")[0]),
						Double.parseDouble(stationPoi.split(",")[1]));
				float zoom = aMap.getCameraPosition().zoom;
				CameraUpdate update = CameraUpdateFactory
						.newLatLngZoom(targetLatlon, zoom);
				aMap.animateCamera(update);
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(targetLatlon));// 移动当前视角
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
				firstLocate=false;
			}
		}

	}



	/**
	 * Starts a fresh asynchronous search by line id in cityName; the result arrives in
	 * onBusLineSearched. Resets the page counter to 0 each time.
	 */
	public void searchBusLine() {
		searchPage = 0;
		busLineQuery = new BusLineQuery(lineId,
				BusLineQuery.SearchType.BY_LINE_ID, cityName);
		// A new query object is built per search, and onBusLineSearched only accepts results whose
		// query equals it, so a result from an earlier search is dropped.
		busLineSearch = new BusLineSearch(BusLineStationNewActivity.this, busLineQuery);// 设置条件
		busLineSearch.setOnBusLineSearchListener(BusLineStationNewActivity.this);
		busLineSearch.searchBusLineAsyn();// 异步查询公交线路
	}

	/**
	 * Stops the pending timeout, releases the map view, and shuts down the location service that
	 * onCreate registered with.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(timeoutTask);
		mapView.onDestroy();
		locationService.destroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 公交站点搜索返回结果
	 */
	@Override
	public void onBusStationSearched(BusStationResult result, int rCode) {
		// On code 0 with a non-empty station list, the stations replace busStations; an empty or
		// null result shows the no-result toast. Code 27 shows the error_network message, 32
		// error_key, anything else error_other.
		if (rCode == 0) {
			if (result != null && result.getPageCount() > 0
					&& result.getBusStations() != null
					&& result.getBusStations().size() > 0) {
				busStationResult = result;
				busStations = busStationResult.getBusStations();
			} else {
				ToastUtils.showToast(BusLineStationNewActivity.this,
						R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(
					BusLineStationNewActivity.this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(
					BusLineStationNewActivity.this, R.string.error_key);
		} else {
			ToastUtils.showToast(BusLineStationNewActivity.this,
					R.string.error_other);
		}
	}

	/**
	 * 返回当前位置信息
	 */
	@Override
	public void onPositionChanged(final PositionEntity subEntity) {
		position = subEntity;
		// A city of "网络异常" is taken as a failed fix: the camera is left alone and a retry toast is
		// shown.
		if (!subEntity.city.equals("网络异常")) {
			centerPoint = new LatLonPoint(subEntity.latitue,subEntity.longitude);
			currentCity = subEntity.city;
			Logger.info(currentCity);
			currentLatLng = new LatLng(subEntity.latitue, subEntity.longitude);
			float zoom = aMap.getCameraPosition().zoom;
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
					currentLatLng, zoom);
			aMap.animateCamera(update);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));// 移动当前视角
			// The my-location marker is added on the first good fix only; later fixes only move
			// the camera.
			if (firstMarker) {
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(currentLatLng);
				markerOption.draggable(true);
				markerOption.icon(myLocationIcon);
				markerOption.setFlat(true);
				aMap.addMarker(markerOption);
				firstMarker = false;
			}
		} else {
			ToastUtils.showToast(getApplication(), "定位失败,请重试..");
		}
	}

	@Override
	public void onPositionRefresh(PositionEntity subEntity) {
	}

	@Override
	public void onClick(View arg0) {
		// Every click reruns the line search from the start.
		searchBusLine();
	}

	/**
	 * 公交线路搜索返回的结果
	 */
	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		if (rCode == 0) {
			// Results are handled only when their query equals the current busLineQuery; a null or
			// different query shows the no-result toast.
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(busLineQuery)) {
				if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
					ToastUtils.showToast(this, R.string.error_network);
				}
				if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
					// Clearing the map removes every marker and overlay before the route is
					// redrawn.
					aMap.clear();
					busLineResult = result;
					busLines = busLineResult.getBusLines();// 返回的公交线路
					if (busLines == null || busLines.isEmpty()) {
						ToastUtils.showToast(this, R.string.error_network);
					} else {
						// Only the first returned line is used; its first station becomes the
						// distance reference for bus markers.
						busStations = busLines.get(0).getBusStations();
						centerLatLng=MapHelper.toLatLng(busStations.get(0).getLatLonPoint());
						busLineOverlay = new BusLineOverlay(this, aMap,
								busLines.get(0), stationIndex);
						busLineOverlay.clear();
						busLineOverlay.drawRoute();
						busLineOverlay.zoomToFit();
						drawStationMarker();
						latitudeText=busStations.get(0).getLatLonPoint().getLatitude()+"";
						longitudeText=busStations.get(0).getLatLonPoint().getLongitude()+"";
						Logger.info(latitudeText+"||"+longitudeText);
						// The real-time query starts only after the route and station marker
						// exist, and always with a progress dialog (flag 0).
						if (hasJitBus == 1) {
							startBusQuery(0, cityName, lineId, stationName);
						}
					}
				}
			} else {
				ToastUtils.showToast(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(BusLineStationNewActivity.this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(BusLineStationNewActivity.this, R.string.error_key);
		} else {
			ToastUtils.showToast(BusLineStationNewActivity.this, R.string.error_other);
		}
	}

	/**
	 * Centres the camera on stationPoi at zoom 15 and adds a red, draggable marker titled with
	 * stationName there, then opens its info window.
	 */
	public void drawStationMarker(){
		LatLng targetLatlon = new LatLng(
				Double.parseDouble(stationPoi.split(",")[0]),
				Double.parseDouble(stationPoi.split(",")[1]));
		aMap.moveCamera(CameraUpdateFactory
				.changeLatLng(targetLatlon));// 移动当前视角
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(targetLatlon);
		markerOption.title(stationName);
		markerOption.perspective(true);
		markerOption.draggable(true);
		markerOption.icon(null);
		markerOption.perspective(true);
		markerOption.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.red_marker3));
		Marker marker1 = aMap.addMarker(markerOption);
		// Calls the adapter method directly; with hasJitBus equal to 1 this fills the window and
		// starts a bus query through fillInfoWindow.
		getInfoWindow(marker1);
		marker1.showInfoWindow();
	}

	@Override
	public View getInfoContents(Marker m) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker m) {
		View infoWindow = getLayoutInflater().inflate(
				R.layout.poikeywordsearch_uri, null);
		fillInfoWindow(m, infoWindow);
		return infoWindow;
	}

	/**
	 * Copies the marker title and snippet into the view, with the snippet green at size 20, and
	 * empty text for either when it is null. When the marker has no title, titleText keeps its
	 * value from an earlier marker.
	 */
	public void fillInfoWindow(Marker m, View contentView) {
		String title = m.getTitle();
		TextView titleUi = ((TextView) contentView.findViewById(R.id.title));
		if (title != null) {
			titleText = new SpannableString(title);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}
		String text = m.getSnippet();
		TextView snippetUi = ((TextView) contentView.findViewById(R.id.snippet));
		if (text != null) {
			SpannableString snippetText = new SpannableString(text);
			snippetText.setSpan(new ForegroundColorSpan(0xff00ff00), 0,
					snippetText.length(), 0);
			snippetUi.setTextSize(20);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
		// With real-time data on, the shown title becomes the new stationName and a fresh bus
		// query starts for it, so each info window filled starts one query.
		if (hasJitBus == 1) {
			stationName = titleText.toString();
			startBusQuery(0, cityName, lineId, stationName);
		}
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers are restyled only once a station list has been loaded.
		if (busStations == null || busStations.size() <= 0) {
		} else {
			stationNameText.setText(marker.getTitle());
			String markerId = marker.getId();
			// Walks the route overlay's shared marker list and matches the clicked marker by id:
			// the first and last entries keep their icons, the match gets the selected icon, and
			// all others get the normal icon.
			List<Marker> li = BusLineOverlay.markers;
			int size = li.size();
			for (int i = 0; i < size; i++) {
				Marker ma = li.get(i);
				String maId = ma.getId();
				Logger.info(maId);
				// 首末站保持原图标
				if (i == 0 || i == size - 1) {

				} else if (markerId.equals(maId)) {
					ma.setIcon(selectedStationIcon);
				} else {
					ma.setIcon(normalStationIcon);
				}
			}
		}
		// Returning false lets the map keep its default marker-click handling.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result code 2 with the current stationName under BusStationName, then
		// finishes; returning false stops further handling of the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("BusStationName", stationName);
			setResult(2, intent);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public void onMarkerDrag(Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(Marker marker) {

	}

	@Override
	public void onMarkerDragStart(Marker marker) {

	}
}
