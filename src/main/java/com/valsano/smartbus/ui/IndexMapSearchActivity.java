/*
 * Shows one place passed in the launching Intent on an AMap map, with its name, details and
 * coordinates, and follows the device location through LocationHelper. initViews reads the extras,
 * wires the views and map settings, and drops a marker when Latlng is non-empty.
 * onPositionSelected records each accepted fix in centerPoint, city, address and currentLatLng.
 * The map view's lifecycle calls are forwarded from the activity's own. On Back, the title, type,
 * latest address and city are returned with result code 2.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.AroundStationAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.AroundStation;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexMapSearchActivity extends BaseActivity implements
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, LocationCallback {
	String type;
	String title;
	String info;
	String latlng;
	String cityName;
	String other;
	String busCountText;
	private MapView mapView;
	private AMap aMap;
	private ImageView backIcon;
	private ImageView menuIcon;
	private LatLng currentLatLng;
	private TextView stationNameView;
	private TextView infoView;
	private TextView latlngView;
	private TextView lineCountView;
	private BitmapDescriptor locationIcon;
	private BitmapDescriptor lineIcon;
	private BitmapDescriptor stationIcon;
	private EditText searchInput;
	private ImageView clearIcon;
	private RelativeLayout infoLayout;
	private UiSettings uiSettings;
	private int tabIndex = 0;
	private MapHelper locationUtil;
	/**
	 * Default center until the first accepted fix replaces it in onPositionSelected.
	 */
	private LatLonPoint centerPoint = new LatLonPoint(39.908127, 116.375257);
	/**
	 * Default city passed to BusLineInfoActivity until a fix supplies entity.city.
	 */
	String city = "长沙市";
	/**
	 * Every marker added by showTargetMarker or onPositionSelected is kept here; nothing in this
	 * class removes them.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	protected ArrayList<AroundStation> aroundStations;
	/**
	 * While true, onPositionSelected stores the fix but draws no marker and moves no camera;
	 * nothing in this class sets it to false.
	 */
	boolean firstLocate = true;
	public List<AroundStation> stations = new ArrayList<AroundStation>();
	private String cityCode = "";
	AppContext appContext;
	AroundStationAdapter adapter;
	ListView stationList;
	LocationHelper locationService;
	public String address;
	final Handler handler = new IndexMapSearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_mapsearch);
		this.appContext = (AppContext) this.getApplication();
		// This activity becomes the LocationCallback, so fixes reach onPositionSelected until
		// stopLocation runs in onDestroy.
		locationService = LocationHelper.getInstance(this);
		locationService.setListener(this);
		locationService.startLocation();
		locationUtil = new MapHelper();
		locationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mappoint_location);
		lineIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus);
		stationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_map_station);
		mapView = (MapView) findViewById(R.id.map);
		// MapView needs onCreate with the saved state before getMap is called in initViews.
		mapView.onCreate(savedInstanceState);
		initViews();
		if (!this.appContext.isNetworkConnected()) {
			ToastUtils.showToast(this.getApplication(), R.string.networkerror);
		}
	}

	private void initViews() {
		// Extras must be present and include Info and Type, which are dereferenced without null
		// checks.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("Title");
		info = bundle.getString("Info");
		cityName = bundle.getString("CityName");
		latlng = bundle.getString("Latlng");
		type = bundle.getString("Type");
		other = bundle.getString("Other");
		// Counts comma-separated lines: Info "1路,2路,3路" gives 途经3条公交, and an Info with no comma
		// counts as 1.
		busCountText = "途经" + info.split(",").length + "条公交";
		stationNameView = (TextView) findViewById(R.id.stationName);
		infoView = (TextView) findViewById(R.id.stationInfo);
		latlngView = (TextView) findViewById(R.id.latLng);
		lineCountView = (TextView) findViewById(R.id.lineCount);
		searchInput = (EditText) findViewById(R.id.searchInput);
		infoLayout = (RelativeLayout) findViewById(R.id.infoLayout);
		backIcon = (ImageView) findViewById(R.id.backIcon);
		menuIcon = (ImageView) findViewById(R.id.menuIcon);
		clearIcon = (ImageView) findViewById(R.id.clearIcon);
		stationNameView.setText(title);
		// Type 3 marks a bus entry: only it shows the line count before the info and makes
		// infoLayout clickable.
		if (type.equals("3")) {
			infoView.setText(busCountText + "：" + info);
		} else {
			infoView.setText(info);
		}
		latlngView.setText(latlng);
		searchInput.setText(title);

		IndexMapSearchClickListener l = new IndexMapSearchClickListener(this);
		backIcon.setOnClickListener(l);
		clearIcon.setOnClickListener(l);
		searchInput.setOnClickListener(l);
		menuIcon.setOnClickListener(l);
		if (type.equals("3")) {
			infoLayout.setOnClickListener(l);
		}
		stationList = (ListView) findViewById(R.id.stationList);
		stationList
				.setOnItemClickListener(new IndexMapSearchItemClickListener(
						this));
		// aMap and uiSettings are fetched only once; later calls reuse them.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			aMap.setMyLocationType(2);
		}
		uiSettings.setLogoPosition(0);
		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setCompassEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setTiltGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);
		cityCode = CityStore.getString(this.getApplicationContext(), "city");
		// Without coordinates no target marker is placed and the camera stays where the map
		// starts.
		if (latlng != null && !latlng.equals("")) {
			showTargetMarker();
		}
		bindMapListeners();
	}

	/**
	 * Builds the BusLineInfoActivity request from the tapped row's bus name, the shown station
	 * name without the (公交站) suffix, the shown coordinates and the current city. Any exception,
	 * including from the aroundStations lookup that is only logged, is printed and no activity
	 * starts.
	 */
	final void onStationClick(View listitem, int arg2) {
		Intent searchStationIntent = new Intent();
		try {
			searchStationIntent.setClass(this, BusLineInfoActivity.class);
			Bundle bundle = new Bundle();
			TextView btext = (TextView) listitem.findViewById(R.id.Tv_busName);
			String busName = btext.getText().toString();
			String stationName = stationNameView.getText().toString()
					.replace("(公交站)", "");
			String stationLatlng = this.latlngView.getText().toString();
			Logger.error(aroundStations.get(arg2).getBusLineTime());
			bundle.putString("BusLineName", busName);
			bundle.putString("StationName", stationName);
			bundle.putString("latlng", stationLatlng);
			bundle.putString("CityName", city);
			searchStationIntent.putExtras(bundle);
			startActivity(searchStationIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped only here, not in onPause, so fixes keep arriving while the
		// activity is paused.
		mapView.onDestroy();
		locationService.stopLocation();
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

	private void showTargetMarker() {
		// Latlng is "lat,lng": "28.19,112.97" gives latitude 28.19 and longitude 112.97; a value
		// without a comma throws.
		currentLatLng = new LatLng(Double.parseDouble((latlng.split(",")[0])),
				Double.parseDouble((latlng.split(",")[1])));
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng,
				aMap.getCameraPosition().zoom);
		MarkerOptions options = new MarkerOptions();
		options.position(currentLatLng);
		options.draggable(true);
		// Type 1 uses the station icon and type 3 the bus icon; other types keep AMap's default
		// marker.
		if (type.equals("1")) {
			options.icon(stationIcon);
		} else if (type.equals("3")) {
			options.icon(lineIcon);
		}
		options.setFlat(true);
		Marker marker = aMap.addMarker(options);
		markers.add(marker);
		// The animation targets the current zoom, then the two moveCamera calls set the center and
		// zoom level 16 directly.
		aMap.animateCamera(update);
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	private void bindMapListeners() {
		// Both callbacks have empty bodies, so map and info-window taps change nothing.
		aMap.setOnMapClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
	}

	@Override
	public void onPositionSelected(PositionEntity entity) {
		// Sentinel city values report failures: null, the network-error string and the permission
		// string each show a toast and leave all location state unchanged.
		if (entity.city == null) {
			ToastUtils.showToast(this.getApplication(), "定位失败,请重试..");
			return;
		}
		if (entity.city.equals("网络异常")) {
			ToastUtils.showToast(this.getApplication(), R.string.networkerror);
			return;
		}
		if (entity.city.equals("授予定位权限")) {
			ToastUtils.showToast(this.getApplication(), "没有获取到定位权限，导致定位失败，请授予定位权限");
			return;
		}
		this.centerPoint = new LatLonPoint(entity.latitue, entity.longitude);
		this.city = entity.city;
		// address holds centerPoint's string form and is what Back returns as strCurLatlng; it
		// stays null until a fix passes the checks above.
		address = centerPoint.toString();
		Logger.error(this.city);
		currentLatLng = new LatLng(entity.latitue, entity.longitude);
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng,
				aMap.getCameraPosition().zoom);
		MarkerOptions options = new MarkerOptions();
		options.position(currentLatLng);
		options.draggable(true);
		options.icon(locationIcon);
		options.setFlat(true);
		if (!firstLocate) {
			Marker marker = aMap.addMarker(options);
			markers.add(marker);
			aMap.animateCamera(update);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		}
	}

	@Override
	public void onPositionDeselected(PositionEntity entity) {

	}

	/**
	 * Back returns result code 2 with title, Type, strCurLatlng and CityName, then finishes and
	 * returns false; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent fndIntent = new Intent();
			Bundle setBundle = new Bundle();
			setBundle.putString("title", this.title);
			setBundle.putString("Type", this.type);
			setBundle.putString("strCurLatlng", this.address);
			setBundle.putString("CityName", this.cityName);
			fndIntent.putExtras(setBundle);
			setResult(2, fndIntent);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
